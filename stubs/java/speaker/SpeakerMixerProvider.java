/*
 * Speaker stand-in: these machines have no sound device, so Java Sound offers no Clip and
 * MicroEmulator's WAV player fails. This Java Sound MixerProvider offers one mixer whose Clip takes
 * the audio and, on start(), prints one line with its frame count and format instead of sounding it.
 * Registered in META-INF/services; it is on the run and test classpath, not a part of the game.
 */
package speaker;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public final class SpeakerMixerProvider extends MixerProvider {
	static final Mixer.Info INFO = new Mixer.Info("Speaker stand-in", "dhol-drum", "Prints what it would play", "1.0") {
	};
	private static final Line.Info CLIP = new DataLine.Info(Clip.class, null);

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		if (info != INFO) {
			throw new IllegalArgumentException("Not this provider's mixer: " + info);
		}
		return (Mixer) Proxy.newProxyInstance(Mixer.class.getClassLoader(), new Class<?>[] { Mixer.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getMixerInfo":
				return INFO;
			case "getLineInfo":
				return new Line.Info(Mixer.class);
			case "getSourceLineInfo":
				return args == null || CLIP.matches((Line.Info) args[0]) ? new Line.Info[] { CLIP } : new Line.Info[0];
			case "getTargetLineInfo":
			case "getTargetLines":
			case "getSourceLines":
				return method.getReturnType() == Line.Info[].class ? new Line.Info[0] : new Line[0];
			case "isLineSupported":
				return CLIP.matches((Line.Info) args[0]);
			case "getLine":
				return newClip();
			case "getMaxLines":
				return javax.sound.sampled.AudioSystem.NOT_SPECIFIED;
			default:
				return defaultValue(proxy, method, args);
			}
		});
	}

	// A Clip that keeps the audio it is opened with and reports it when started.
	private static Clip newClip() {
		final Object[] audio = new Object[2]; // format, frame count
		return (Clip) Proxy.newProxyInstance(Clip.class.getClassLoader(), new Class<?>[] { Clip.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "open":
				if (args != null && args[0] instanceof AudioInputStream) {
					AudioInputStream in = (AudioInputStream) args[0];
					ByteArrayOutputStream data = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1;) {
						data.write(buffer, 0, n);
					}
					audio[0] = in.getFormat();
					audio[1] = (long) (data.size() / Math.max(1, in.getFormat().getFrameSize()));
				}
				return null;
			case "start":
				System.out.println("Speaker: playing " + audio[1] + " frames of " + audio[0]);
				return null;
			case "getFormat":
				return audio[0];
			case "getFrameLength":
				return audio[1] == null ? 0 : ((Long) audio[1]).intValue();
			case "isOpen":
				return audio[0] != null;
			case "getLineInfo":
				return new DataLine.Info(Clip.class, (AudioFormat) audio[0]);
			default:
				return defaultValue(proxy, method, args);
			}
		});
	}

	// Object's methods by identity; any other method does nothing and answers its type's zero.
	private static Object defaultValue(Object proxy, java.lang.reflect.Method method, Object[] args) {
		Class<?> type = method.getReturnType();
		if (method.getName().equals("hashCode")) {
			return System.identityHashCode(proxy);
		}
		if (method.getName().equals("equals")) {
			return proxy == args[0];
		}
		if (method.getName().equals("toString")) {
			return "Speaker stand-in " + method.getDeclaringClass().getSimpleName();
		}
		if (type == boolean.class) {
			return false;
		}
		if (type == int.class) {
			return 0;
		}
		if (type == long.class) {
			return 0L;
		}
		if (type == float.class) {
			return 0f;
		}
		return null;
	}
}
