package com.quadalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JSlider;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicSliderUI;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.audio.AudioPlayer;
import core.ImagePanel;

/**
 * The audio jobs, driven through the player buttons and sliders of the main window.
 *
 * The sound device is ALSA's null plugin, which takes sound as fast as it is given: a pass over
 * an mp3 file lasts as long as decoding it, here about 1 KB of this 8 kbit/s 24 kHz stereo clip
 * per millisecond (some 800 times its playing speed). So the files are made of the shipped 40 KB clip (40 s)
 * alone, for the jobs at the end of a file, or repeated about 50 times (2 MB, half an hour),
 * which takes seconds to pass and leaves time to pause and seek. Their lengths differ, so the
 * length of the player's file tells which surah it plays.
 *
 * src/test/resources/audio/clip.mp3 was made with SoX 14.4.2 and LAME 3.100:
 * sox -n -r 24000 -c 2 -b 16 clip.wav synth 40 sine 220-660 sine 330-440 tremolo 2 40
 * lame -t -b 8 -m s --resample 24 clip.wav clip.mp3
 * (-t leaves out the Info frame, so copies joined end to end make one plain stream).
 */
public class AudioTest
{
	static QuranReciterFrame frame;
	static File dir = new File("recitation/sudais");
	static byte[] clip;

	@BeforeClass
	public static void start() throws Exception
	{
		AppHarness.clean();
		clip = readResource("/audio/clip.mp3");
		dir.mkdirs();
		write(1, 50);
		write(2, 51);
		write(3, 1);
		write(10, 1);
		write(114, 52);
		frame = AppHarness.start();
	}

	@AfterClass
	public static void stopAll() throws Exception
	{
		AppHarness.edt(() -> frame.stopAudio());
	}

	/**
	 * Stopped, repeat off, volume 5, on surah 1.
	 */
	@Before
	public void reset() throws Exception
	{
		AppHarness.edt(() -> frame.stopAudio());
		if (QuranReciterFrame.repeatAudio == 1)
		{
			AppHarness.click(frame.repeatButton);
		}
		goTo(1);
		AppHarness.edt(() -> frame.volumeSlider.setValue(5));
	}

	@Test
	public void playStartsTheFileAndAMissingFileShowsTheError() throws Exception
	{
		List<Integer> slider = record(frame.seekSlider);
		AppHarness.click(frame.playButton);
		AudioPlayer player = player();
		assertEquals(1, player.playState);
		assertEquals(length(1), player.getLengthBytes());
		assertTrue(shows(frame.playButton, "/images/play_over.png"));
		assertTrue(shows(frame.stopButton, "/images/stop.png"));
		assertTrue(shows(frame.pauseButton, "/images/pause.png"));
		// The slider is enabled and moves on.
		AppHarness.waitFor(() -> frame.seekSlider.isEnabled() && (distinct(slider) >= 3));
		assertEquals(1, player.playState);

		// Surah 10 had its file at start, so the frame offers it, but the file is gone now.
		AppHarness.click(frame.stopButton);
		assertTrue(new File(dir, "010.mp3").delete());
		goTo(10);
		AppHarness.clickLater(frame.playButton);
		JDialog d = AppHarness.dialog("Error playing Audio");
		assertTrue(AppHarness.message(d), AppHarness.message(d).startsWith("Error while playing"));
		AppHarness.press(d, "OK");
		AppHarness.waitFor(() -> !d.isShowing());
		assertSame(player, frame.audioPlayer);
		assertEquals(3, player.playState);
		assertFalse(AppHarness.onEdt(() -> frame.seekSlider.isEnabled()));
		assertTrue(openLines().isEmpty());
	}

	@Test
	public void pauseHoldsThePositionAndPlayResumesFromIt() throws Exception
	{
		// With repeat on, the file never ends by itself while the test looks at it.
		QuranReciterFrame.repeatAudio = 1;
		AppHarness.click(frame.playButton);
		AudioPlayer player = player();
		// A tenth in, so that going on from here and starting again differ.
		AppHarness.waitFor(() -> frame.seekSlider.getValue() >= 30);
		AppHarness.click(frame.pauseButton);
		assertEquals(2, player.playState);
		assertTrue(shows(frame.playButton, "/images/play.png"));
		assertTrue(shows(frame.pauseButton, "/images/pause_over.png"));
		// A write under way may end just after the click; after that nothing moves.
		Thread.sleep(100);
		long position = player.getPosition();
		int value = AppHarness.onEdt(() -> frame.seekSlider.getValue());
		Thread.sleep(500);
		assertEquals(position, player.getPosition());
		assertEquals(value, (int) AppHarness.onEdt(() -> frame.seekSlider.getValue()));
		assertTrue(position < player.getLengthBytes() / 2);

		List<Integer> slider = record(frame.seekSlider);
		AppHarness.click(frame.playButton);
		assertSame(player, frame.audioPlayer);
		assertEquals(1, player.playState);
		assertTrue(player.getPosition() >= position);
		AppHarness.waitFor(() -> player.getPosition() > position + 50000);
		// It went on from where it was, never back near the start.
		List<Integer> seen = new ArrayList<>(slider);
		assertTrue(seen.toString(), !seen.isEmpty() && (min(seen) >= value));
	}

	@Test
	public void stopEndsPlayingAndResetsTheSlider() throws Exception
	{
		AppHarness.click(frame.playButton);
		AudioPlayer player = player();
		AppHarness.waitFor(() -> frame.seekSlider.getValue() > 0);
		assertEquals(1, openLines().size());
		AppHarness.click(frame.stopButton);
		assertEquals(3, player.playState);
		assertStoppedView();
		assertTrue(openLines().isEmpty());
		assertEquals("[]", openRecitations().toString());
		// Nothing left over from the player moves the slider again.
		Thread.sleep(300);
		assertStoppedView();
		// Play starts the file again from its start.
		List<Integer> slider = record(frame.seekSlider);
		AppHarness.click(frame.playButton);
		assertNotSame(player, player());
		AppHarness.waitFor(() -> !slider.isEmpty());
		assertTrue(slider.toString(), slider.get(0) < 10);
	}

	@Test
	public void nextAndPreviousAudioStopThePlayingSurahAndPlayTheirs() throws Exception
	{
		AppHarness.click(frame.playButton);
		AudioPlayer first = player();

		AppHarness.click(frame.nextAudioButton);
		AudioPlayer second = playing(2);
		assertEquals(3, first.playState);
		assertNotSame(first, second);

		AppHarness.click(frame.previousAudioButton);
		AudioPlayer third = playing(1);
		assertEquals(3, second.playState);

		// 1 wraps back to 114.
		AppHarness.click(frame.previousAudioButton);
		AudioPlayer fourth = playing(114);
		assertEquals(3, third.playState);
		assertEquals(1, openLines().size());

		// 113 has no file: the player stops and nothing new starts.
		AppHarness.click(frame.previousAudioButton);
		assertEquals(112, QuranReciterFrame.surahIndex);
		assertSame(fourth, frame.audioPlayer);
		assertEquals(3, fourth.playState);
		assertTrue(shows(frame.playButton, "/images/play_off.png"));
		assertTrue(openLines().isEmpty());

		AppHarness.click(frame.nextAudioButton);
		AudioPlayer fifth = playing(114);
		// 114 wraps on to 1.
		AppHarness.click(frame.nextAudioButton);
		playing(1);
		assertEquals(3, fifth.playState);
		assertEquals(1, openLines().size());
	}

	@Test
	public void repeatPlaysTheSurahAgainOrStopsAtItsEnd() throws Exception
	{
		AppHarness.click(frame.repeatButton);
		assertEquals(1, QuranReciterFrame.repeatAudio);
		assertEquals("1", AppHarness.saved("repeataudio"));
		assertTrue(shows(frame.repeatButton, "/images/repeat_down.png"));

		// Surah 3 is the 40 KB clip, which passes in a fraction of a second.
		goTo(3);
		List<Integer> slider = record(frame.seekSlider);
		AppHarness.click(frame.playButton);
		AudioPlayer player = player();
		// The slider reaches the end, then comes back near the start: the file plays again.
		AppHarness.waitFor(() -> {
			List<Integer> seen = new ArrayList<>(slider);
			int end = seen.indexOf(300);
			return (end >= 0) && (min(seen.subList(end, seen.size())) < 300);
		});
		assertSame(player, frame.audioPlayer);
		assertEquals(1, player.playState);

		AppHarness.click(frame.repeatButton);
		assertEquals(0, QuranReciterFrame.repeatAudio);
		assertEquals("0", AppHarness.saved("repeataudio"));
		assertTrue(shows(frame.repeatButton, "/images/repeat_up.png"));
		// Now the pass under way is the last one.
		AppHarness.waitFor(() -> player.playState == 3);
		AppHarness.waitFor(() -> !frame.seekSlider.isEnabled());
		assertStoppedView();
		assertTrue(openLines().isEmpty());
		assertSame(player, frame.audioPlayer);
	}

	@Test
	public void volumeSliderSetsTheGainAndIsSaved() throws Exception
	{
		AppHarness.edt(() -> frame.volumeSlider.setValue(20));
		assertEquals("20", AppHarness.saved("volumeLevel"));
		// A new player starts at the slider's level.
		QuranReciterFrame.repeatAudio = 1;
		AppHarness.click(frame.playButton);
		player();
		FloatControl gain = (FloatControl) openLines().get(0).getControl(FloatControl.Type.MASTER_GAIN);
		assertEquals(gain.getMaximum(), gain.getValue(), 0.01);
		assertEquals(6.02, gain.getValue(), 0.01);

		AppHarness.edt(() -> frame.volumeSlider.setValue(10));
		assertEquals(0, gain.getValue(), 0.01);
		assertEquals("10", AppHarness.saved("volumeLevel"));
		AppHarness.edt(() -> frame.volumeSlider.setValue(5));
		assertEquals(-6.02, gain.getValue(), 0.01);
		assertEquals("5", AppHarness.saved("volumeLevel"));
		AppHarness.edt(() -> frame.volumeSlider.setValue(0));
		assertEquals(gain.getMinimum(), gain.getValue(), 0.01);
		assertEquals("0", AppHarness.saved("volumeLevel"));
	}

	@Test
	public void releasingTheSeekSliderGoesOnFromThatFraction() throws Exception
	{
		QuranReciterFrame.repeatAudio = 1;
		AppHarness.click(frame.playButton);
		AudioPlayer player = player();
		AppHarness.waitFor(() -> frame.seekSlider.getValue() > 0);

		// Forward to two thirds: the slider jumps there, without passing the part between.
		int before = AppHarness.onEdt(() -> frame.seekSlider.getValue());
		assertTrue(String.valueOf(before), before <= 50);
		List<Integer> slider = new CopyOnWriteArrayList<>();
		int target = drag(200, slider);
		assertTrue(String.valueOf(target), Math.abs(target - 200) <= 3);
		// The file's position goes straight there too, not reading its way through the part
		// between, which takes seconds.
		long length = player.getLengthBytes();
		long goal = length * target / 300;
		List<Long> positions = new ArrayList<>();
		long end = System.currentTimeMillis() + 20000;
		while ((player.getPosition() < goal) && (System.currentTimeMillis() < end))
		{
			positions.add(player.getPosition());
			Thread.sleep(2);
		}
		assertTrue(player.getPosition() >= goal);
		for (long p : positions)
		{
			assertFalse(positions.toString(), (p > length * 60 / 300) && (p < goal));
		}
		AppHarness.waitFor(() -> max(slider) >= target);
		List<Integer> seen = new ArrayList<>(slider);
		List<Integer> untilThere = seen.subList(0, firstAtLeast(seen, target));
		assertTrue(seen.toString(), untilThere.isEmpty() || (max(untilThere) <= before + 5));
		assertTrue(player.getPosition() >= player.getLengthBytes() * target / 300);
		assertEquals(1, player.playState);
		// The tooltip shows how far it is, in percent.
		AppHarness.waitFor(() -> percent() >= target / 3);
		assertTrue(percent() <= 100);

		// Paused, then back to a tenth: it plays on from there, not from the start.
		AppHarness.click(frame.pauseButton);
		assertEquals(2, player.playState);
		List<Integer> afterBack = new CopyOnWriteArrayList<>();
		int back = drag(30, afterBack);
		assertTrue(String.valueOf(back), Math.abs(back - 30) <= 3);
		assertEquals(1, player.playState);
		AppHarness.waitFor(() -> afterBack.stream().anyMatch(v -> (v >= back) && (v <= back + 30)));
		seen = new ArrayList<>(afterBack);
		for (int v : seen)
		{
			assertTrue(seen.toString(), v >= back);
			if (v <= back + 30)
			{
				break;
			}
		}
		AppHarness.edt(() -> frame.stopAudio());
		assertSame(player, frame.audioPlayer);
	}

	/**
	 * Drags the seek slider's thumb to value, as a mouse does, in one go on the event thread, and
	 * from the release on records the slider's values into values. Returns the value released at.
	 */
	static int drag(int value, List<Integer> values) throws Exception
	{
		JSlider s = frame.seekSlider;
		return AppHarness.onEdt(() -> {
			int y = s.getHeight() / 2;
			int from = xFor(s, s.getValue());
			int to = xFor(s, value);
			s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, from, y, 1, false, MouseEvent.BUTTON1));
			s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, (from + to) / 2, y, 0, false, MouseEvent.NOBUTTON));
			// The thumb may not have been gripped at its very centre: move on as the eye would.
			for (int i = 0; i < 3; i++)
			{
				s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, to, y, 0, false, MouseEvent.NOBUTTON));
				to += xFor(s, value) - xFor(s, s.getValue());
			}
			int released = s.getValue();
			s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, to, y, 1, false, MouseEvent.BUTTON1));
			s.addChangeListener(e -> values.add(s.getValue()));
			return released;
		});
	}

	/**
	 * Where on the slider the thumb's centre stands at this value.
	 */
	static int xFor(JSlider s, int value)
	{
		BasicSliderUI ui = (BasicSliderUI) s.getUI();
		int best = 0;
		for (int x = 0; x < s.getWidth(); x++)
		{
			if (Math.abs(ui.valueForXPosition(x) - value) < Math.abs(ui.valueForXPosition(best) - value))
			{
				best = x;
			}
		}
		return best;
	}

	static int percent() throws Exception
	{
		String tip = AppHarness.onEdt(() -> frame.seekSlider.getToolTipText());
		assertTrue(tip, tip.matches("\\d+%"));
		return Integer.parseInt(tip.substring(0, tip.length() - 1));
	}

	/**
	 * Waits for a player that plays this surah's file.
	 */
	static AudioPlayer playing(int surah) throws Exception
	{
		assertEquals(surah - 1, QuranReciterFrame.surahIndex);
		AudioPlayer player = player();
		assertEquals(length(surah), player.getLengthBytes());
		assertEquals(1, player.playState);
		assertTrue(shows(frame.playButton, "/images/play_over.png"));
		return player;
	}

	static AudioPlayer player() throws Exception
	{
		AppHarness.waitFor(() -> (frame.audioPlayer != null) && (frame.audioPlayer.playState == 1));
		return frame.audioPlayer;
	}

	static void assertStoppedView() throws Exception
	{
		assertFalse(AppHarness.onEdt(() -> frame.seekSlider.isEnabled()));
		assertEquals(0, (int) AppHarness.onEdt(() -> frame.seekSlider.getValue()));
		assertTrue(shows(frame.playButton, "/images/play.png"));
		assertTrue(shows(frame.stopButton, "/images/stop_off.png"));
		assertTrue(shows(frame.pauseButton, "/images/pause_off.png"));
	}

	/**
	 * Shows surah n as the frame does after a choice in its list.
	 */
	static void goTo(int n) throws Exception
	{
		AppHarness.edt(() -> {
			frame.stopAudio();
			QuranReciterFrame.surahIndex = n - 1;
			frame.syncSelection();
		});
	}

	/**
	 * The values the slider takes from now on, recorded on the event thread.
	 */
	static List<Integer> record(JSlider s) throws Exception
	{
		List<Integer> values = new CopyOnWriteArrayList<>();
		ChangeListener l = e -> values.add(s.getValue());
		AppHarness.edt(() -> s.addChangeListener(l));
		return values;
	}

	static int distinct(List<Integer> values)
	{
		return (int) values.stream().distinct().count();
	}

	static int min(List<Integer> values)
	{
		return values.stream().mapToInt(Integer::intValue).min().orElse(Integer.MAX_VALUE);
	}

	static int max(List<Integer> values)
	{
		return values.stream().mapToInt(Integer::intValue).max().orElse(-1);
	}

	static int firstAtLeast(List<Integer> values, int v)
	{
		for (int i = 0; i < values.size(); i++)
		{
			if (values.get(i) >= v)
			{
				return i;
			}
		}
		return values.size();
	}

	/**
	 * The source lines open on the sound device.
	 */
	static List<SourceDataLine> openLines()
	{
		List<SourceDataLine> lines = new ArrayList<>();
		for (Mixer.Info info : AudioSystem.getMixerInfo())
		{
			for (Line l : AudioSystem.getMixer(info).getSourceLines())
			{
				if (l instanceof SourceDataLine)
				{
					lines.add((SourceDataLine) l);
				}
			}
		}
		return lines;
	}

	/**
	 * The files under recitation/ that this program holds open.
	 */
	static List<String> openRecitations() throws Exception
	{
		List<String> open = new ArrayList<>();
		for (File fd : new File("/proc/self/fd").listFiles())
		{
			try
			{
				String target = java.nio.file.Files.readSymbolicLink(fd.toPath()).toString();
				if (target.contains(File.separator + "recitation" + File.separator))
				{
					open.add(target);
				}
			}
			catch (Exception e)
			{
				// Closed while listed.
			}
		}
		return open;
	}

	/**
	 * Whether the button paints as this image does.
	 */
	static boolean shows(ImagePanel button, String image) throws Exception
	{
		return AppHarness.onEdt(() -> {
			ImagePanel expected = new ImagePanel();
			expected.setOpaque(false);
			expected.setSize(button.getSize());
			expected.setImage(image);
			return Arrays.equals(pixels(button), pixels(expected));
		});
	}

	static int[] pixels(JComponent c)
	{
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics g = image.createGraphics();
		c.paint(g);
		g.dispose();
		return image.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth());
	}


	static long length(int surah)
	{
		return new File(dir, String.format("%03d.mp3", surah)).length();
	}

	static void write(int surah, int copies) throws Exception
	{
		try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%03d.mp3", surah))))
		{
			for (int i = 0; i < copies; i++)
			{
				out.write(clip);
			}
		}
	}

	static byte[] readResource(String name) throws Exception
	{
		try (InputStream in = AudioTest.class.getResourceAsStream(name))
		{
			return in.readAllBytes();
		}
	}
}
