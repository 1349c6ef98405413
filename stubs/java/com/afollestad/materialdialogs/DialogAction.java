// Replacement for material-dialogs' DialogAction (the served library is built on pre-AndroidX
// support libraries that are not served): which button of a MaterialDialog was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
