package app.audio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;
import javax.swing.SwingUtilities;

import com.quadalix.QuranReciterFrame;

/**
 * Plays one mp3 file on the sound device, on a thread of its own, and keeps the frame's seek
 * slider in step with it.
 */
public class AudioPlayer implements Runnable
{
	/**
	 * 1 playing, 2 paused, 3 stopped.
	 */
	public volatile int playState = 3;

	private File file = null;
	private QuranReciterFrame frame = null;
	private SourceDataLine line = null;
	private Thread thread = null;

	/**
	 * The file's mp3 format, as read from its start.
	 */
	private AudioFormat mp3Format = null;

	/**
	 * Bytes of the mp3 file read so far, and the file's length.
	 */
	private volatile long position = 0;
	private long lengthBytes = 0;

	/**
	 * The byte of the file the next pass starts at. seekTo sets it together with reopen, which
	 * ends the current pass.
	 */
	private long startAt = 0;
	private volatile boolean reopen = false;

	public AudioPlayer(String fileName, QuranReciterFrame frame, int volume) throws Exception
	{
		this.file = new File(fileName);
		this.frame = frame;
		lengthBytes = file.length();
		// Fails here on a missing or undecodable file.
		AudioInputStream probe = AudioSystem.getAudioInputStream(file);
		try
		{
			mp3Format = probe.getFormat();
		}
		finally
		{
			probe.close();
		}
		line = AudioSystem.getSourceDataLine(pcmFormat(mp3Format));
		line.open(pcmFormat(mp3Format));
		setVolume(volume);
	}

	/**
	 * 16-bit signed PCM at the file's own rate and channel count.
	 */
	private static AudioFormat pcmFormat(AudioFormat base)
	{
		return new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, base.getSampleRate(), 16, base.getChannels(),
				base.getChannels() * 2, base.getSampleRate(), false);
	}

	/**
	 * Plays the file from its start.
	 */
	public void restart()
	{
		stopThread();
		synchronized (this)
		{
			startAt = 0;
			reopen = false;
			playState = 1;
		}
		line.start();
		thread = new Thread(this, "AudioPlayer");
		thread.start();
	}

	public synchronized void pause()
	{
		if (playState == 1)
		{
			playState = 2;
			line.stop();
		}
	}

	public synchronized void resume()
	{
		if (playState == 2)
		{
			playState = 1;
			line.start();
			notifyAll();
		}
	}

	/**
	 * Ends playback and frees the line.
	 */
	public void stop()
	{
		stopThread();
		line.close();
	}

	/**
	 * A stopped line makes a write or drain in progress return at once, so the join cannot hang.
	 */
	private void stopThread()
	{
		synchronized (this)
		{
			playState = 3;
			notifyAll();
		}
		line.stop();
		line.flush();
		if ((thread != null) && (thread != Thread.currentThread()))
		{
			try
			{
				thread.join();
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	/**
	 * Takes the 0..20 slider value: the linear level is value / 10, so 20 is +6 dB.
	 */
	public void setVolume(float value)
	{
		if (!line.isControlSupported(FloatControl.Type.MASTER_GAIN))
		{
			return;
		}
		FloatControl gain = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
		float db = (value <= 0) ? gain.getMinimum() : (float) (20 * Math.log10(value / 10));
		gain.setValue(Math.max(gain.getMinimum(), Math.min(gain.getMaximum(), db)));
	}

	public long getPosition()
	{
		return position;
	}

	public long getLengthBytes()
	{
		return lengthBytes;
	}

	/**
	 * Goes on from value / 300 of the file; value is the raw seek slider value.
	 */
	public synchronized void seekTo(int value)
	{
		startAt = lengthBytes * Math.max(0, Math.min(300, value)) / 300;
		reopen = true;
		line.flush();
	}

	public void run()
	{
		byte[] buffer = new byte[4096];
		try
		{
			while (playState != 3)
			{
				AudioInputStream pcm = open();
				try
				{
					int read = 0;
					while ((playState != 3) && !reopen && (read != -1))
					{
						waitWhilePaused();
						// The decoder may give 0 bytes, for a frame it cannot use yet.
						read = pcm.read(buffer, 0, buffer.length);
						// A pause makes write return early; the rest is written on resume.
						for (int done = 0; (done < read) && (playState != 3) && !reopen; )
						{
							waitWhilePaused();
							done += line.write(buffer, done, read - done);
						}
						if ((read > 0) && !reopen)
						{
							moveSlider();
						}
					}
				}
				finally
				{
					pcm.close();
				}
				if ((playState == 3) || reopen)
				{
					continue;
				}
				// A pause also ends drain early, so it drains again once resumed.
				do
				{
					waitWhilePaused();
					line.drain();
				}
				while (playState == 2);
				if ((playState == 3) || reopen)
				{
					continue;
				}
				if (QuranReciterFrame.repeatAudio == 1)
				{
					synchronized (this)
					{
						if (!reopen)
						{
							startAt = 0;
						}
					}
					continue;
				}
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// At the end of the file, or on a failure, back to stopped through the frame, so its
		// buttons, slider and tray follow. A player stopped meanwhile is left alone.
		if (playState != 3)
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					if (playState != 3)
					{
						frame.stopAudio();
					}
				}
			});
		}
	}

	/**
	 * Opens the file for a pass from startAt. The decoder finds the first frame after that byte
	 * itself; the format is the one read from the file's start.
	 */
	private AudioInputStream open() throws Exception
	{
		long at = 0;
		synchronized (this)
		{
			at = startAt;
			reopen = false;
		}
		position = 0;
		InputStream in = new CountingStream(new FileInputStream(file));
		for (long skipped = 0; skipped < at; )
		{
			long n = in.skip(at - skipped);
			if (n <= 0)
			{
				break;
			}
			skipped += n;
		}
		AudioInputStream mp3 = new AudioInputStream(new BufferedInputStream(in), mp3Format, AudioSystem.NOT_SPECIFIED);
		return AudioSystem.getAudioInputStream(pcmFormat(mp3Format), mp3);
	}

	private synchronized void waitWhilePaused() throws InterruptedException
	{
		while (playState == 2)
		{
			wait();
		}
	}

	private void moveSlider()
	{
		final int value = (int) (position * 300 / lengthBytes);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (playState != 3)
				{
					frame.seekSlider.setEnabled(true);
					frame.seekSlider.setValue(value);
				}
			}
		});
	}

	/**
	 * Counts the bytes of the file read or skipped so far into position.
	 */
	private class CountingStream extends FilterInputStream
	{
		CountingStream(InputStream in)
		{
			super(in);
		}

		public int read() throws IOException
		{
			int b = super.read();
			if (b != -1)
			{
				position++;
			}
			return b;
		}

		public int read(byte[] b, int off, int len) throws IOException
		{
			int n = super.read(b, off, len);
			if (n > 0)
			{
				position += n;
			}
			return n;
		}

		public long skip(long n) throws IOException
		{
			long s = super.skip(n);
			if (s > 0)
			{
				position += s;
			}
			return s;
		}
	}
}
