package com.elrino.core.ads.data
