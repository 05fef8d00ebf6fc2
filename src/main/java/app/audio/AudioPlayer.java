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
	private float volume = 0;
	private SourceDataLine line = null;
	private Thread thread = null;

	/**
	 * Bytes of the mp3 file read so far, and the file's length.
	 */
	private volatile long position = 0;
	private long lengthBytes = 0;

	/**
	 * Decoded sound is dropped until position reaches seekTarget. A seek backwards sets rewind,
	 * which reopens the file.
	 */
	private volatile long seekTarget = 0;
	private volatile boolean rewind = false;

	public AudioPlayer(String fileName, QuranReciterFrame frame, int volume) throws Exception
	{
		this.file = new File(fileName);
		this.frame = frame;
		this.volume = volume;
		lengthBytes = file.length();
		// Fails here on a missing or undecodable file.
		AudioFormat format = pcmFormat(AudioSystem.getAudioInputStream(file).getFormat());
		line = AudioSystem.getSourceDataLine(format);
		line.open(format);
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
		seekTarget = 0;
		playState = 1;
		line.start();
		thread = new Thread(this);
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
		volume = value;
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
		seekTarget = lengthBytes * value / 300;
		if (seekTarget < position)
		{
			rewind = true;
		}
		line.flush();
	}

	public void run()
	{
		byte[] buffer = new byte[4096];
		try
		{
			while (playState != 3)
			{
				position = 0;
				rewind = false;
				AudioInputStream mp3 = AudioSystem.getAudioInputStream(new BufferedInputStream(new CountingStream(new FileInputStream(file))));
				AudioInputStream pcm = AudioSystem.getAudioInputStream(pcmFormat(mp3.getFormat()), mp3);
				int read = 0;
				while ((playState != 3) && !rewind && (read != -1))
				{
					synchronized (this)
					{
						while (playState == 2)
						{
							wait();
						}
					}
					read = pcm.read(buffer, 0, buffer.length);
					if ((read > 0) && (position >= seekTarget) && (playState == 1))
					{
						line.write(buffer, 0, read);
						moveSlider();
					}
				}
				pcm.close();
				if ((playState == 3) || rewind)
				{
					continue;
				}
				line.drain();
				if (QuranReciterFrame.repeatAudio == 1)
				{
					seekTarget = 0;
					continue;
				}
				// Back to stopped through the frame, so its buttons, slider and tray follow.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						frame.stopAudio();
					}
				});
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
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
	 * Counts the bytes of the file read so far into position.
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
	}
}
