package ru.pritazo.fedorov.plainsvg.model.listeners;

import java.util.EventListener;

/**
 * Класс слушателя, уведомляемого об изменении примитивного
 * элемента, содержащего графический примитив.
 */
public interface ElementChangedListener extends EventListener {

	
	/**
	 * Уведомление об изменении графического примитива в элементе.
	 */
	void elementChanged();
	
}
