/*
 * Fetches a remote update file, compares its first line against the version string built into this
 * code, and offers to open a download page when the remote number is higher. When a reciter window
 * is supplied, it also reads a remote list of "name:code" lines and appends unknown reciters to
 * the shared "reciters" property, then has that window reload itself. The whole check runs
 * synchronously inside the constructor, on the calling thread, and its network reads and dialogs
 * block it. A "lastcheck" property stamped with today's date limits silent checks to one
 * successful run per day.
 */
package app.core;

import com.quadalix.QuranReciter;
import com.quadalix.QuranReciterFrame;
import com.quadalix.SettingsStore;
import core.BrowserLauncher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Calendar;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class UpdateChecker {

    /**
     * The URL of the update file. Its first line holds the latest version;
     * the next line, if any, is shown in the update dialog.
     */
    private String updateUrl = "http://www.vendor.example/app/update.txt";
    private String reciterListUrl = "http://www.vendor.example/app/reciters_v102.txt";

    private boolean silent = false;

    /**
     * When this stays null, as with the one-argument constructor, the reciter list download is
     * skipped entirely.
     */
    QuranReciterFrame reciterManager = null;

    public UpdateChecker(boolean silent, QuranReciterFrame qrm) {

        this.reciterManager = qrm;
        checkForUpdates(silent);

    }

    public UpdateChecker(boolean silent) {

        checkForUpdates(silent);

    }


    private void checkForUpdates(boolean silent) {

        // Compared with formatToday(), so both values must use the same day-month-year text format
        // for the once-a-day rule to work.
        String lastCheck = QuranReciter.quranProps.getProperty("lastcheck");
        String today = formatToday();

        // silent checks run at most once a day
        if (lastCheck != null && lastCheck.equals(today) && silent)
            return;

        try {

            this.silent = silent;

            URL url = new URL(updateUrl);

            BufferedReader inStream = new BufferedReader(new InputStreamReader(url.openStream()));

            // A missing first line leaves this null, and the trim() below then throws; the outer
            // catch turns that into the connection error dialog.
            String version = inStream.readLine();
            String updateIncludes = "";

            // Failures reading the optional description line are swallowed so that a one-line
            // update file still works.
            try {
                updateIncludes = inStream.readLine();
                if (updateIncludes != null)  {
                    if (updateIncludes.trim().length() > 0) {
                        updateIncludes = "Update includes: \n" + updateIncludes;
                    } else updateIncludes = "";
                } else
                    updateIncludes = "";
            } catch (Exception ex) {
            }

            try {
                inStream.close();
            } catch (Exception ex) {}

            // The numeric test catches versions that differ as text but are equal as numbers. For
            // example, "1.10" parses to 1.1, which is above 1.05, so the update is offered, while
            // "1.050" parses to 1.05 and counts as current. A non-numeric line throws
            // NumberFormatException and ends in the outer catch.
            if ("1.05".compareTo(version.trim()) == 0 ||
                !(Double.parseDouble("1.05") < Double.parseDouble(version.trim()))) {
                if (!silent)
                    JOptionPane.showMessageDialog(null,
                                                  "You have the latest version '1.05' installed. Please try again later.",
                                                  "No update found",
                                                  JOptionPane.INFORMATION_MESSAGE);
            } else {
                // The offer appears even on silent checks; silence only hides the "no update" and
                // error messages.
                int selval = JOptionPane.showOptionDialog(null, "There is a new update available: " + version + ". Would you like to download the new update? " + (updateIncludes != null? updateIncludes: ""),
                                                          "New Update Found!",
                                                          JOptionPane.YES_NO_OPTION,
                                                          JOptionPane.INFORMATION_MESSAGE,
                                                          null,
                                                          null,
                                                          null);
                if (selval == JOptionPane.YES_OPTION) {
                    BrowserLauncher.init();
                    BrowserLauncher.openUrl("http://www.vendor.example/app/download_reciter.php?download");
                }

            }

            if (reciterManager != null) {
                try {

                    URL listUrl = new URL(reciterListUrl);
                    BufferedReader listStream = new BufferedReader(new InputStreamReader(listUrl.openStream()));

                    String line = null;
                    StringTokenizer st = null;
                    boolean found = false, foundAny = false;
                    String reciterName, reciterCode;
                    while ((line = listStream.readLine()) != null) {

                        st = new StringTokenizer(line, ":");
                        // StringTokenizer drops empty tokens, so "A::b" still yields two tokens.
                        // Any tokens after the second are ignored, and lines without a colon are
                        // skipped.
                        if (st.countTokens() < 2)
                            continue;
                        reciterName = st.nextToken().trim();
                        reciterCode = st.nextToken().trim();

                        // Reset for every line. A name counts as known only if it matches an entry
                        // in reciterNames exactly after trimming.
                        found = false;
                        for (int k = 0; k < reciterManager.reciterNames.size(); k++) {
                            if (String.valueOf(reciterManager.reciterNames.elementAt(k)).equals(reciterName)) {
                                found = true;
                                break;
                            }
                        }

                        if (!found) {
                            String r = QuranReciter.quranProps.getProperty("reciters", "");
                            if (r == null) r = "";
                            QuranReciter.quranProps.setProperty("reciters", r + "," +
                                                                reciterName + ":" + reciterCode);
                            foundAny = true;
                        }
                    }
                    listStream.close();
                    // The reload calls run only after the properties are saved, in this order, so
                    // the window rebuilds from the updated reciter list.
                    if (foundAny) {
                         SettingsStore.saveProps();
                         reciterManager.loadReciters();
                         reciterManager.scanAudioFiles();
                         reciterManager.refreshSurahList();
                         reciterManager.syncSelection();

                         JOptionPane.showMessageDialog(null,
                             "Qir'at Quran Reciter UPDATE: A new Reciter(s) has been added to the list!",
                             "New Reciter(s) found",
                             JOptionPane.INFORMATION_MESSAGE);
                    }
                } catch (Exception ex) {
                     // do nothing here
                }
            }

            // Reached only when the update file was read without error. A failed check therefore
            // leaves the old stamp, and the next silent check tries again.
            QuranReciter.quranProps.setProperty("lastcheck", today);
            SettingsStore.saveProps();

        } catch (Exception ex) {
            if (!silent) {
                JOptionPane.showMessageDialog(null, "Could not connect to the internet. Please make sure the internet is on and that you're not behind a firewall. It could also be that the service is temporarily unavailable.", "Error connection to server", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }
        }
    }


    /**
     * Zero-pads day and month. For day 7 of the third month, Calendar.MONTH returns 2, plus one
     * gives 3, so the result starts "07-03-" and ends with the year.
     */
    private final String formatToday() {
        Calendar calendar = Calendar.getInstance();
        StringBuffer buff = new StringBuffer();

        int monthIndex = calendar.get(Calendar.MONTH) + 1;
        int dayIndex   = calendar.get(Calendar.DAY_OF_MONTH);
        int yearIndex  = calendar.get(Calendar.YEAR);
        if (dayIndex  < 10)  buff.append('0');
        buff.append(dayIndex).append('-');
        if (monthIndex < 10) buff.append('0');
        buff.append(monthIndex).append('-').append(yearIndex);
        return buff.toString();
    }

}
