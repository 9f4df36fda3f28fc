package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import adserver.AdServer;

/*
 * Test helper: starts app.StartMidlet in MicroEmulator (Headless, 640x360) inside the test JVM and
 * drives it as a user does: taps, keys, commands. Each scenario runs in a class loader of its own,
 * so the MIDlet's statics start fresh every time.
 */
public final class Phone {
	private static final PrintStream REAL_OUT = System.out;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	public final AdServer server;

	/** Runs the named no-argument method of testClass in a fresh class loader. */
	public static void isolated(Class<?> testClass, String method) throws Throwable {
		List<URL> urls = new ArrayList<URL>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			urls.add(new File(entry).toURI().toURL());
		}
		ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent());
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		thread.setContextClassLoader(loader);
		try {
			Class<?> c = loader.loadClass(testClass.getName());
			Method m = c.getDeclaredMethod(method);
			m.setAccessible(true);
			m.invoke(c.getDeclaredConstructor().newInstance());
		} catch (InvocationTargetException e) {
			throw e.getCause();
		} finally {
			thread.setContextClassLoader(previous);
			System.setOut(REAL_OUT);
		}
	}

	private Phone(AdServer server) {
		this.server = server;
	}

	/** Starts the ad server stand-in (unless offline) and the MIDlet with a JAD pointing at it. */
	public static Phone start(boolean offline, String... jadLines) throws Exception {
		return start(offline ? null : new AdServer(), jadLines);
	}

	/** Starts the given ad server stand-in (none: offline) and the MIDlet with a JAD pointing at it. */
	public static Phone start(AdServer server, String... jadLines) throws Exception {
		StringBuilder jad = new StringBuilder("MIDlet-Name: Dhol Drum\nMIDlet-Vendor: Nimbleware Softworks Pvt. Ltd.\nMIDlet-Version: 1.0.0\n"
				+ "MIDlet-1: Dhol Drum,/1.png,app.StartMidlet\nMicroEdition-Profile: MIDP-2.0\nMicroEdition-Configuration: CLDC-1.1\n");
		if (server != null) {
			jad.append("Ads-Server: http://127.0.0.1:").append(server.start(0)).append('\n');
		}
		for (String line : jadLines) {
			jad.append(line).append('\n');
		}
		File file = File.createTempFile("dhol", ".jad");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(jad.toString());
		writer.close();
		Phone phone = new Phone(server);
		System.setOut(new PrintStream(new Tee(phone.output), true));
		// With the system property phone.id, RMS lives in files of that emulator id and outlasts the start.
		String id = System.getProperty("phone.id");
		Headless.main(new String[] { "--resizableDevice", "640", "360", "--appclassloader", "system", "--id", id == null ? "tests" : id,
				"--rms", id == null ? "memory" : "file", "--impl", "org.microemu.cldc.file.FileSystem", "app.StartMidlet", "--propertiesjad",
				file.getPath() });
		return phone;
	}

	public DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public Displayable current() {
		return display().getCurrent();
	}

	/** Waits until the current screen's class has this simple name, and returns it. */
	public Displayable waitFor(String simpleName) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			Displayable d = current();
			if (d != null && d.getClass().getSimpleName().equals(simpleName)) {
				Thread.sleep(150);
				return d;
			}
		}
		throw new AssertionError("Expected screen " + simpleName + ", showing " + current());
	}

	/** Waits until the output since start contains text. */
	public void waitForOutput(String text) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			if (output().contains(text)) {
				return;
			}
		}
		throw new AssertionError("Expected output: " + text);
	}

	public String output() {
		synchronized (output) {
			return output.toString();
		}
	}

	/** Presses, lets the screen repaint (buttons take their selection there), and releases. */
	public void tap(int x, int y) throws InterruptedException {
		DisplayAccess display = display();
		display.pointerPressed(x, y);
		Thread.sleep(300);
		display.pointerReleased(x, y);
		Thread.sleep(200);
	}

	/** Presses and releases a key; the emulator hands key events on from its own thread. */
	public void key(int code) throws InterruptedException {
		DisplayAccess display = display();
		display.keyPressed(code);
		display.keyReleased(code);
		Thread.sleep(200);
	}

	/** Waits until the MIDlet has ended. */
	public void waitForExit() throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			if (!(MIDletBridge.getCurrentMIDlet() instanceof app.StartMidlet)) {
				return;
			}
		}
		throw new AssertionError("The MIDlet is still running, showing " + current());
	}

	/** Dismisses the Alert on screen. */
	public void dismiss() throws InterruptedException {
		display().commandAction(javax.microedition.lcdui.Alert.DISMISS_COMMAND, waitFor("Alert"));
	}

	/** The commands a screen has now. */
	public static Vector<?> commands(Displayable d) throws Exception {
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		return (Vector<?>) getCommands.invoke(d);
	}

	/** Fires the command with this label on the current screen, once the screen has it. */
	public void command(String label) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			Displayable d = current();
			for (Object c : commands(d).toArray()) {
				if (((Command) c).getLabel().equals(label)) {
					display().commandAction((Command) c, d);
					return;
				}
			}
		}
		throw new AssertionError("No command " + label + " on " + current());
	}

	private static final class Tee extends java.io.OutputStream {
		private final ByteArrayOutputStream copy;

		Tee(ByteArrayOutputStream copy) {
			this.copy = copy;
		}

		public void write(int b) {
			REAL_OUT.write(b);
			synchronized (copy) {
				copy.write(b);
			}
		}
	}
}
