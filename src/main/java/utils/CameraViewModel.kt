package utils

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The pages the first camera screen has captured or picked so far, in order. */
class CameraViewModel : ViewModel() {
    private val paths = MutableStateFlow<List<String>>(emptyList())
    val listPath: StateFlow<List<String>> = paths.asStateFlow()

    fun addPath(path: String) {
        paths.value = paths.value + path
    }

    fun addPaths(newPaths: List<String>) {
        paths.value = paths.value + newPaths
    }

    fun clearPaths() {
        paths.value = emptyList()
    }
}
