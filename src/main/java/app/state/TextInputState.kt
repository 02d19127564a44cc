package app.state

import androidx.lifecycle.MutableLiveData

/**
 * The text of one input field, shared between the field and the screen that reads and observes it.
 */
class TextInputState(val text: MutableLiveData<String>)
