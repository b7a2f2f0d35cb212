/*
 * Callback a Tool invokes each time setCurrent is called.
 */
package ru.pritazo.fedorov.plainsvg.tools;

import java.util.EventListener;

public interface ToolStatusListener extends EventListener {
    void doOnStatusChanged();
}
