/*
 * Exposes a log file name as observable LiveData, which is null until first set.
 */
package com.elvovan.ineos.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LogFileViewModel : ViewModel(){
    var fileName = MutableLiveData<String>()
}
