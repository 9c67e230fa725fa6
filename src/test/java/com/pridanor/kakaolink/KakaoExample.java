/*
 * Replays a file of bridge calls against a started UnityPlayerActivity and prints what each call
 * produced. Packages from the packages property are installed first. Each non-blank line is then
 * split on "|", and its method is found by name and argument count and called with the strings.
 * After the main looper idles, only the output that is new since the last line is printed.
 */
package com.pridanor.kakaolink;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does Unity's part (not in the test suite): starts UnityPlayerActivity, then for each line of the calls
 * file, "method|argument|...", calls that method of KakaoActivity (or Util.sendMessage) with the line's
 * strings, and prints what Unity received, toasts and started intents. Installed packages come as
 * -Dpackages=name=versionName,...
 *   mvn -q test -Dtest=KakaoExample -Dcalls=calls.txt -Dpackages=com.pridanor.romantic=1.0.3
 */
@RunWith(RobolectricTestRunner.class)
public class KakaoExample {

	@Test
	public void run() throws Exception {
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		// Each entry is name=versionName, and an entry without "=" throws; an empty property
		// splits to one empty string, which is skipped.
		for (String installed : System.getProperty("packages", "").split(",")) {
			if (installed.isEmpty())
				continue;
			PackageInfo info = new PackageInfo();
			info.packageName = installed.split("=")[0];
			info.versionName = installed.split("=")[1];
			shadowOf(activity.getPackageManager()).installPackage(info);
		}
		// These count the Unity lines and toasts already printed, so each line prints only what it
		// added.
		int received = 0, toasts = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.trim().isEmpty())
				continue;
			// The -1 limit keeps trailing empty fields, so "ToastMessage|" passes one empty string
			// rather than none.
			String[] words = line.split("\\|", -1);
			Class<?> type = words[0].startsWith("Util.") ? Util.class : KakaoActivity.class;
			// A name without a dot gives indexOf -1, so the whole first field becomes the method
			// name.
			String name = words[0].substring(words[0].indexOf('.') + 1);
			Object[] arguments = Arrays.copyOfRange(words, 1, words.length);
			for (Method method : type.getMethods())
				if (method.getName().equals(name) && method.getParameterCount() == arguments.length)
					method.invoke(Modifier.isStatic(method.getModifiers()) ? null : new KakaoActivity(), arguments);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("> " + line);
			List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
			for (; received < unity.size(); received++)
				System.out.println("  Unity " + unity.get(received).msg);
			if (ShadowToast.shownToastCount() > toasts)
				System.out.println("  toast " + ShadowToast.getTextOfLatestToast());
			toasts = ShadowToast.shownToastCount();
			// getNextStartedActivity removes each intent it returns, so the loop drains the
			// intents this line started.
			for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;)
				System.out.println("  intent " + intent.getAction() + " " + intent.getData());
		}
	}
}
