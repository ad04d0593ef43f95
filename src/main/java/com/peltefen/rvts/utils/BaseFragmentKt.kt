package com.peltefen.rvts.utils
