package com.zalviren.carbon.model.entity

open class RatingDetailItem
