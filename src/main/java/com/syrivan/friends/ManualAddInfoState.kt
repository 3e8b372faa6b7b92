package com.syrivan.friends

import com.syrivan.billing.ManualAddProductInfo

/** What the manual-add purchase screen shows: loading, the product to buy, or an error. */
sealed class ManualAddInfoState {
    object Loading : ManualAddInfoState()
    data class Content(val info: ManualAddProductInfo.ManualAddProductInfoDetails) : ManualAddInfoState()
    object Error : ManualAddInfoState()
}
