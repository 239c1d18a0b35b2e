import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the game as Solitaire.main does and drives it on the event thread, where
 * modal dialogs are read and dismissed.
 */
public class Game
{
	public static MainWindow start()
	{
		// The frame is looked for as soon as main returns, so a MainWindow not yet showing by then
		// fails the start.
		Solitaire.main(new String[0]);
		for (Frame frame : Frame.getFrames())
			if (frame instanceof MainWindow && frame.isShowing())
				return (MainWindow)frame;

		throw new AssertionError("no main window shown");
	}

	public static void close()
	{
		for (Window window : Window.getWindows())
			window.dispose();
	}

	public static <T> T call(Callable<T> call)
	{
		FutureTask<T> task = new FutureTask<T>(call);
		// The caller waits at most ten seconds in finish, so calling this from the event thread
		// itself always times out.
		SwingUtilities.invokeLater(task);
		return finish(task);
	}

	public static void onEdt(Runnable run)
	{
		call(() -> {run.run(); return null;});
	}

	/**
	 * Sets the move as the panels' two clicks do (none when from is null) and releases Enter on
	 * the main window, without waiting for the move.
	 */
	public static FutureTask<Void> send(MainWindow mw, String from, String to)
	{
		FutureTask<Void> task = new FutureTask<Void>(() -> {
			MoveProcessor mp = mw.getMoveProcessor();
			if (from != null)
			{
				mp.setFromSource(from);
				mp.setToSource(to);
			}
			// The event goes straight to keyReleased rather than through the event queue.
			mw.keyReleased(new KeyEvent(mw, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		}, null);
		SwingUtilities.invokeLater(task);
		// The task is not waited for here, so answer can dismiss a modal dialog the move opens
		// while the task is still blocked inside it.
		return task;
	}

	public static void move(MainWindow mw, String from, String to)
	{
		finish(send(mw, from, to));
	}

	/**
	 * Makes the move, which must open the dialog with this title, and returns the dialog's text.
	 */
	public static String answer(MainWindow mw, String from, String to, String title)
	{
		FutureTask<Void> task = send(mw, from, to);
		// This must come before finish, because the move's task stays blocked in the modal dialog
		// until its button is pressed.
		String text = dismiss(title);
		finish(task);
		return text;
	}

	/**
	 * Waits for the showing dialog with this title, presses its button and returns its text.
	 */
	public static String dismiss(String title)
	{
		JDialog[] dialog = new JDialog[1];
		waitFor(() -> {
			for (Window window : Window.getWindows())
				if (window.isShowing() && window instanceof JDialog && ((JDialog)window).getTitle().equals(title))
					dialog[0] = (JDialog)window;
			// When several showing dialogs share the title, the last one listed wins.
			return dialog[0] != null;
		});
		String text = ((JTextArea)find(dialog[0], c -> c instanceof JTextArea)).getText();
		// Buttons with empty text are skipped; the first button with text is pressed.
		JButton button = (JButton)find(dialog[0], c -> c instanceof JButton && !((JButton)c).getText().isEmpty());
		onEdt(button::doClick);
		return text;
	}

	public static void click(Component component, int y)
	{
		onEdt(() -> ((MouseListener)component).mouseClicked(
			new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, 5, y, 1, false)));
	}

	/**
	 * Polls the condition on the event thread for at most ten seconds.
	 */
	public static void waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 10000;
		// The condition runs on the event thread, so it may read Swing and model state.
		while (!call(condition::getAsBoolean))
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			sleep();
		}
	}

	/**
	 * Deals new games until the wanted position is dealt.
	 */
	public static void dealUntil(MainWindow mw, Predicate<MainWindow> wanted)
	{
		for (int i = 0; i < 2000; ++i)
		{
			// The predicate is tested before the first new game, so the current deal may already
			// count.
			if (call(() -> wanted.test(mw)))
				return;
			onEdt(mw::newGame);
		}
		throw new AssertionError("position never dealt");
	}

	private static Component find(Container container, Predicate<Component> wanted)
	{
		for (Component c : container.getComponents())
		{
			if (wanted.test(c))
				return c;
			if (c instanceof Container)
			{
				Component found = find((Container)c, wanted);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static <T> T finish(FutureTask<T> task)
	{
		try
		{
			return task.get(10, TimeUnit.SECONDS);
		}
		catch (ExecutionException e)
		{
			// Errors such as failed assertions are rethrown unchanged, so JUnit reports them as
			// failures.
			if (e.getCause() instanceof Error)
				throw (Error)e.getCause();
			throw new RuntimeException(e.getCause());
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private static void sleep()
	{
		try
		{
			Thread.sleep(20);
		}
		catch (InterruptedException e) {}
	}
}
