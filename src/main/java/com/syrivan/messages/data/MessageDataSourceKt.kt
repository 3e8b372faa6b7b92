package com.syrivan.messages.data
