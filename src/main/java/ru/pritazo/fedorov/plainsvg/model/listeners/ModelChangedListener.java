package ru.pritazo.fedorov.plainsvg.model.listeners;

import java.util.EventListener;

/**
 * Класс слушателя, уведомляемого об изменении графического примитива.
 */
public interface ModelChangedListener extends EventListener {

	/**
	 * Уведомление об изменении модели примитива.
	 */
	void modelChanged();
	
}
