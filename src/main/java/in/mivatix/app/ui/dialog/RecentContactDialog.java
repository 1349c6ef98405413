package in.mivatix.app.ui.dialog;

import d.a.a.a_2;

/**
 * Declares no fields or methods of its own; behaviour comes wholly from the a_2 base class.
 */
public class RecentContactDialog extends a_2<Object> {

}
