package manager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Observable;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

class Download extends Observable implements Runnable {

  // Max size of buffer
  private static final int BUFFER_SIZE = 1024;

  static ResourceBundle res =
    ResourceBundle.getBundle("resources.StringResource",
                 Locale.getDefault());

  // Display names of the statuses
  public static String[] STATUSES;

  // Download status codes
  public static final int DOWNLOADING = 0;
  public static final int PAUSED = 1;
  public static final int COMPLETE = 2;
  public static final int CANCELLED = 3;
  public static final int ERROR = 4;
  public static final int NOT_DOWNLOADED = 5;

  // Instance variables
  private URL sourceUrl; // download URL
  private int size;      // size of download in bytes
  private int downloaded; // no of bytes downloaded
  private int status;    // current status of download

  private String reciter = null;
  private String name = null;
  private String surah = null;

  private int initialStatus = -1;

  // Download stuff
  private static String BASE_URL = "http://downloads.example/quranreciter/recitation/";
  private String directLink = null;

  // Dummy constructor
  public Download() {
    try {
      initialize();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Constructor for Download.
  public Download(String reciter, String surah, String n, int initialStatus) {
    res = ResourceBundle.getBundle("resources.StringResource",
                   Locale.getDefault());

    STATUSES = new String[]{
      res.getString(" Downloading"), res.getString(" Paused"),
      res.getString(" Complete"), res.getString(" Cancelled"),
      res.getString(" Error_Connecting"), res.getString(" Not_Downloaded")
    };

    this.reciter = reciter;
    this.name = n;
    this.surah = surah;
    this.initialStatus = initialStatus;

    size = -1;
    downloaded = 0;
    status = initialStatus;
  }

  // Ask the server for a direct download link
  private void resolveDirectLink() {
    directLink = null;
    String query = new StringBuffer("http://downloads.example/quranreciter/getdownloadlink.php")
      .append("?reciter=").append(reciter).append("&surah=").append(surah).toString();
    try {
      URL url = new URL(query);
      BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
      String line = null;
      try {
        if ((line = reader.readLine()) != null) {
          if (line != null && line.trim().length() > 0 && isValidUrl(line)) {
            directLink = line;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      reader.close();
    } catch (Exception e) {

    }
  }

  // Check if the passed argument is a valid URL
  private boolean isValidUrl(String line) {
    if (!line.toLowerCase().startsWith("http://")) {
      return false;
    }
    URL url = null;
    try {
      url = new URL(line);
    } catch (Exception e) {
      return false;
    }
    if (url.getFile().length() < 2) {
      return false;
    }
    return true;
  }

  // Get current download link this instance is download from
  public String getUrl() {
    return sourceUrl.toString();
  }

  // Get name of this download
  public String getName() {
    return name;
  }

  // Get download size.
  public int getSize() {
    return size;
  }

  // Get progress of the download
  public float getProgress() {
    float progress = 0;
    try {
      progress = (float)downloaded / size * 100;
    } catch (Exception e) {
      progress = 0;
    }

    return progress;
  }

  // Get download status
  public int getStatus() {
    return status;
  }

  // Pause this download.
  public void pause() {
    status = PAUSED;
    notifyChange();
  }

  // Resume this download.
  public void resume() {
    status = DOWNLOADING;
    notifyChange();
    startThread();
  }

  // Cancel this download.
  public void cancel() {
    status = CANCELLED;
    notifyChange();
  }

  // Mark this download as failed
  private void markError() {
    status = ERROR;
    notifyChange();
  }

  // Mark this download as not downloaded
  private void markNotDownloaded() {
    status = NOT_DOWNLOADED;
    notifyChange();
  }

  // Start or resume downloading surah.
  private void startThread() {
    Thread thread = new Thread(this);
    thread.start();
  }

  // Get part file path
  private String partFilePath(URL url) {
    String file = url.getFile();

    File reciterDir = new File(
      new StringBuffer(
        System.getProperty("user.dir"))
        .append(File.separatorChar)
        .append("recitation")
        .append(File.separatorChar)
        .append(reciter).toString());
    if (!reciterDir.exists()) {
      reciterDir.mkdir();
    }

    return
      new StringBuffer(
        System.getProperty("user.dir"))
        .append(File.separatorChar)
        .append("recitation")
        .append(File.separatorChar)
        .append(reciter)
        .append(File.separatorChar)
        .append(file.substring(file.lastIndexOf('/') + 1))
        .append(".part").toString();
  }

  // Move the file from part path to final destination
  private boolean moveToFinal(String partPath) {
    String finalPathName =
      new StringBuffer(System.getProperty("user.dir"))
        .append(File.separatorChar)
        .append("recitation").append(File.separatorChar)
        .append(reciter).append(File.separatorChar)
        .append(surah).append(".mp3").toString();
    File dest = new File(finalPathName);
    File src = new File(partPath);
    try {
      dest.delete();
    } catch (Exception e) {}
    try {
      return src.renameTo(new File(finalPathName));
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  // Download file.
  public void run() {
    RandomAccessFile file = null;
    InputStream stream = null;

    if (status == COMPLETE) {
      return;
    }

    if (status == DOWNLOADING) {
      try {
        // Check if we are downloading from
        // a direct link
        resolveDirectLink();
        if (directLink != null) {
          sourceUrl = new URL(directLink);
        }
        else {
          sourceUrl = new URL(new StringBuffer(BASE_URL)
            .append(reciter).append("/")
            .append(surah).append(".mp3").toString());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    try {
      HttpURLConnection conn =
        (HttpURLConnection) sourceUrl.openConnection();

      // Specify what portion of file to download
      conn.setRequestProperty(
        "Range",
        new StringBuffer("bytes=").append(downloaded)
          .append("-").toString());

      conn.connect();

      // Check for a successful response and valid content length.
      if (conn.getResponseCode() / 100 != 2) {
        markError();
        return;
      }
      int contentLength = conn.getContentLength();
      if (contentLength < 1) {
        markError();
        return;
      }

      /* Set size for the file being downloaded */
      if (size == -1) {
        size = contentLength;
        notifyChange();
      }

      // Open file and seek to the end of it.
      file = new RandomAccessFile(partFilePath(sourceUrl), "rw");
      file.seek(downloaded);

      stream = conn.getInputStream();
      while (status == DOWNLOADING && downloaded < size) {
        byte buffer[];
        if (size - downloaded > BUFFER_SIZE) {
          buffer = new byte[BUFFER_SIZE];
        } else {
          buffer = new byte[size - downloaded];
        }

        int read = stream.read(buffer);
        if (read == -1) {
          break;
        }

        file.write(buffer, 0, read);
        downloaded += read;
        notifyChange();
      }
    } catch (Exception e) {
      e.printStackTrace();
      markError();
    } finally {
      if (file != null) {
        try {
          file.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (stream != null) {
        try {
          stream.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // Rename .part to permanent file
      if (status == DOWNLOADING) {
        if (moveToFinal(partFilePath(sourceUrl))) {
          status = COMPLETE;
          notifyChange();
        } else {
          JOptionPane.showOptionDialog(null,
            "File could not be downloaded. Please make sure you have the relevant permissions.",
            "Error downloading file", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null);
        }
      } else if (status == CANCELLED || status == NOT_DOWNLOADED) {
        try {
          new File(partFilePath(sourceUrl)).delete();
          status = NOT_DOWNLOADED;
          downloaded = 0;
        } catch (Exception e) {

        }
        downloaded = 0;
      }
    }
  }

  // Notify observers that this download's status has changed.
  private void notifyChange() {
    setChanged();
    notifyObservers();
  }

  // Initialize code, if need be, for this class.
  private void initialize() throws Exception {

  }
}
