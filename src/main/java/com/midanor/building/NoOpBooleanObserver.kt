/*
 * An Observer that ignores every value, including null.
 */
package com.midanor.building

import androidx.lifecycle.Observer

object NoOpBooleanObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        // do nothing
    }
}
