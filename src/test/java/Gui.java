import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ru.pritazo.fedorov.plainsvg.gui.GraphicsComponent;

/**
 * Drives the editor as Swing would: starts it through MainFrame.main, sends mouse events to the
 * drawing component and answers the dialogs it opens.
 */
final class Gui {

	interface Step {
		void run() throws Exception;
	}

	private Gui() {
	}

	/** Starts the program and returns its new main window. */
	static MainFrame start() {
		List<Frame> before = Arrays.asList(Frame.getFrames());
		edt(() -> MainFrame.main(new String[0]));
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof MainFrame && !before.contains(frame)) {
				return (MainFrame) frame;
			}
		}
		throw new IllegalStateException("no main window");
	}

	/** Starts the program with a new empty image. */
	static MainFrame startWithImage() {
		MainFrame frame = start();
		edt(() -> component(frame).getNewAction().actionPerformed(null));
		return frame;
	}

	static GraphicsComponent component(MainFrame frame) {
		return find(frame, GraphicsComponent.class, c -> true);
	}

	/** Runs the step on the event thread, then lets the events it posted be handled. */
	static void edt(Step step) {
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					step.run();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			SwingUtilities.invokeAndWait(() -> { });
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static <T> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()) || text.equals(b.getToolTipText()));
	}

	static JMenuItem menuItem(MainFrame frame, String menu, String text) {
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			if (bar.getMenu(i).getText().equals(menu)) {
				for (Component item : bar.getMenu(i).getMenuComponents()) {
					if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) {
						return (JMenuItem) item;
					}
				}
			}
		}
		return null;
	}

	/** Sends one mouse event at image point (x, y). */
	static void mouse(GraphicsComponent c, int id, double x, double y, boolean ctrl) {
		int modifiers = (ctrl ? InputEvent.CTRL_DOWN_MASK : 0)
				| (id == MouseEvent.MOUSE_DRAGGED || id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0);
		int px = (int) Math.round(x * c.getScale());
		int py = (int) Math.round(y * c.getScale());
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, px, py, 1, false, MouseEvent.BUTTON1));
	}

	static void drag(GraphicsComponent c, double x1, double y1, double x2, double y2, boolean ctrl) {
		edt(() -> {
			mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1, ctrl);
			mouse(c, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2, ctrl);
			mouse(c, MouseEvent.MOUSE_DRAGGED, x2, y2, ctrl);
			mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2, ctrl);
		});
	}

	static void click(GraphicsComponent c, double x, double y, boolean ctrl) {
		edt(() -> {
			mouse(c, MouseEvent.MOUSE_MOVED, x, y, ctrl);
			mouse(c, MouseEvent.MOUSE_PRESSED, x, y, ctrl);
			mouse(c, MouseEvent.MOUSE_RELEASED, x, y, ctrl);
			mouse(c, MouseEvent.MOUSE_CLICKED, x, y, ctrl);
		});
	}

	/**
	 * Hands the next dialog that shows, over those showing now, to the answer on the event thread.
	 * Interrupting the returned watcher stops the wait.
	 */
	static Thread whenDialogShows(Consumer<JDialog> answer) {
		List<Window> showing = new ArrayList<Window>();
		for (Window window : Window.getWindows()) {
			if (window.isShowing()) {
				showing.add(window);
			}
		}
		Thread watcher = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing() && !showing.contains(window)) {
						SwingUtilities.invokeLater(() -> answer.accept((JDialog) window));
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		watcher.setDaemon(true);
		watcher.start();
		return watcher;
	}

	/** Answers the next dialog with a button and keeps its message in the first cell. */
	static Thread answer(String button, String[] message) {
		return whenDialogShows(dialog -> {
			JOptionPane pane = find(dialog, JOptionPane.class, p -> true);
			if (pane != null && message != null) {
				message[0] = String.valueOf(pane.getMessage());
			}
			button(dialog, button).doClick();
		});
	}

}
