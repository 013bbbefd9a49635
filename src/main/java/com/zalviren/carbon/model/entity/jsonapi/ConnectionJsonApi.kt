package com.zalviren.carbon.model.entity.jsonapi

open class ConnectionJsonApi
