package com.zalviren.carbon.provider.service.medianotification
