package com.elrino.core.data.model
