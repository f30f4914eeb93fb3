package com.elrino.core.mediastore.preference
