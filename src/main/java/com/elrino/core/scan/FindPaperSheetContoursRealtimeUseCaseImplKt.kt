package com.elrino.core.scan
