package ui.dialog.button

import androidx.annotation.StringRes

/**
 * A dialog button: its colour, its title text and the action its click runs.
 */
class ButtonModel(val color: Int, @StringRes val title: Int, val action: () -> Unit) {
    fun onClick() {
        action()
    }
}
