/*
 * Forwards each mouse click from its registered component to ManageBookmarksDialog.onDelete,
 * passing the same event object.
 */
package com.quadalix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickForwarder extends MouseAdapter {
    private ManageBookmarksDialog target;

    ClickForwarder(ManageBookmarksDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent e) {
        target.onDelete(e);
    }
}
