/*
 * Runs the main window of a Quran reader and reciter. It shows one surah at a time as an HTML
 * table in a text pane, with an optional translation, and offers popup lists for reciter, surah
 * and translation, transport buttons that drive an AudioPlayer, bookmarks, zoom and a language
 * switch. The constructor runs buildLayout, then initData, then applyLocalizedStrings, and that
 * order matters: initData fills reciterCodes and audioAvailable, which refreshSurahList and
 * syncSelection read. Every change of selection, zoom or language ends in syncSelection. It writes
 * the indices to QuranReciter.quranProps, resets the play controls and starts a fresh thread that
 * runs renderPage. The static fields surahIndex, reciterIndex, translationIndex, scrollTarget,
 * targetVerse and repeatAudio hold the shared state.
 */
package com.quadalix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.text.Document;

import app.audio.AudioPlayer;
import core.BrowserLauncher;
import core.ImagePanel;
import app.core.UpdateChecker;
import app.tray.TrayHost;
import app.tray.TrayIcon;
import manager.RecitationDownloadFrame;

/**
 * Also acts as its own WindowListener; initData registers it with addWindowListener(this), and the
 * close and open events are handled below.
 */
public class QuranReciterFrame extends JFrame implements WindowListener {
	/**
	 * Static and reassigned whenever the language changes. The instance field initializers below
	 * read it before the constructor reloads it, so the arrays they build start in the locale
	 * active at that moment. applyLocalizedStrings later rebuilds surahNames and translationNames
	 * from the reloaded bundle.
	 */
	static ResourceBundle messages = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
	
	/**
	 * Repeat flag: 1 means repeat is on, and any other value is treated as off by the image and
	 * tooltip choices. It is loaded from the "repeataudio" property and rewritten by
	 * onRepeatClicked.
	 */
	public static int repeatAudio = 0;
	
	/**
	 * Point size put into the QuranArabic CSS class on each render. The zoom buttons keep it
	 * within 15..45. On load only the upper bound of 45 is enforced.
	 */
	private int arabicZoom = 28;
	/**
	 * Point size for the translation CSS class, kept within 3..30 by the zoom buttons. Urdu text
	 * uses this value plus 4, so 12 renders Urdu at 16pt.
	 */
	private int englishZoom = 12;
	/**
	 * Set by the constructor; the update-check thread started in windowOpened and onCheckUpdate
	 * pass it to UpdateChecker.
	 */
	static QuranReciterFrame instance = null;
	
	/**
	 * Up to 20 bookmark names, packed from slot 0 by refreshBookmarksMenu. onBookmarkSelected
	 * matches a menu item's text against these entries.
	 */
	public String[] bookmarkNames = null;
	/**
	 * Raw stored bookmark strings, kept at the same packed index as the matching name in
	 * bookmarkNames.
	 */
	public String[] bookmarkValues = null;
	/**
	 * Number of packed, non-blank bookmarks found by the last refreshBookmarksMenu.
	 */
	public int bookmarkCount = 0;
	
	/**
	 * The most recent render thread. syncSelection joins it before starting another, so two
	 * renders never write the text pane at once.
	 */
	Thread renderThread = null;
	
	/**
	 * CSS and table header for the page. It is rebuilt on every render because the zoom sizes are
	 * spliced into the style text.
	 */
	private String pageHtml = null;
	private String htmlClosing = "</table></body></html>";
	private Font englishFontPlain = new Font("Arial", Font.PLAIN, 11);
	private Font englishFontBold = new Font("Arial", Font.BOLD, 11);
	private Font urduFontPlain = new Font("Arial", Font.PLAIN, 13);
	private Font arabicFontPlain = new Font("Arial", Font.PLAIN, 13);
	private Font arabicFontBold = new Font("Arial", Font.BOLD, 13);
	
	/**
	 * Localized surah names indexed by surahIndex. refreshSurahList indexes audioAvailable[...][i]
	 * up to this array's length, so it must not be longer than the 114 columns scanAudioFiles
	 * allocates.
	 */
	public String[] surahNames = {messages.getString("Al_Fatihah"), messages.getString("Al_Baqarah"), messages.getString("Al_Imran"),
			messages.getString("An_Nisa"), messages.getString("Al_Maidah"), messages.getString("Al_Anam"), messages.getString("Al_Araf"),
			messages.getString("Al_Anfal"), messages.getString("At_Taubah"), messages.getString("Yunus"), messages.getString("Hud"),
			messages.getString("Yusuf"), messages.getString("Ar_Rad"), messages.getString("Ibrahim"), messages.getString("Al_Hijr"),
			messages.getString("An_Nahl"), messages.getString("Al_Isra"), messages.getString("Al_Kahf"), messages.getString("Maryam"),
			messages.getString("Ta_Ha"), messages.getString("Al_Anbiya"), messages.getString("Al_Hajj"), messages.getString("Al_Muminun"),
			messages.getString("An_Nur"), messages.getString("Al_Furqan"), messages.getString("Ash_Shuara"), messages.getString("An_Naml"),
			messages.getString("Al_Qasas"), messages.getString("Al_Ankabut"), messages.getString("Ar_Rum"), messages.getString("Luqman"),
			messages.getString("As_Sajdah"), messages.getString("Al_Ahzab"), messages.getString("Saba"), messages.getString("Fatir"),
			messages.getString("Ya_Sin"), messages.getString("As_Saffat"), messages.getString("Sad"), messages.getString("Az_Zumar"),
			messages.getString("Ghafir"), messages.getString("Fussilat"), messages.getString("Ash_Shura"), messages.getString("Az_Zukhruf"),
			messages.getString("Ad_Dukhan"), messages.getString("Al_Jathiya"), messages.getString("Al_Ahqaf"),
			messages.getString("Muhammad"), messages.getString("Al_Fath"), messages.getString("Al_Hujrat"), messages.getString("Qaf"),
			messages.getString("Az_Zariya"), messages.getString("At_Tur"), messages.getString("An_Najm"), messages.getString("Al_Qamar"),
			messages.getString("Al_Rahman"), messages.getString("Al_Waqiah"), messages.getString("Al_Hadid"),
			messages.getString("Al_Mujadilah"), messages.getString("Al_Hashr"), messages.getString("Al_Mumtahinah"),
			messages.getString("As_Saff"), messages.getString("Al_Jumuah"), messages.getString("Al_Munafiqun"),
			messages.getString("At_Taghabun"), messages.getString("At_Talaq"), messages.getString("At_Tahrim"),
			messages.getString("Al_Mulk"), messages.getString("Al_Qalam"), messages.getString("Al_Haqqah"), messages.getString("Al_Maarij"),
			messages.getString("Nuh"), messages.getString("Al_Jinn"), messages.getString("Al_Muzzammil"),
			messages.getString("Al_Muddaththir"), messages.getString("Al_Qiyamah"), messages.getString("Al_Insan"),
			messages.getString("Al_Mursalat"), messages.getString("An_Naba"), messages.getString("An_Naziat"), messages.getString("Abasa"),
			messages.getString("At_Takwir"), messages.getString("AL_Infitar"), messages.getString("Al_Mutaffifin"),
			messages.getString("Al_Inshiqaq"), messages.getString("Al_Buruj"), messages.getString("At_Tariq"), messages.getString("Al_Ala"),
			messages.getString("Al_Ghashiyah"), messages.getString("Al_Fajr"), messages.getString("Al_Balad"),
			messages.getString("Ash_Shams"), messages.getString("Al_Lail"), messages.getString("Ad_Duha"),
			messages.getString("Al_Inshirah"), messages.getString("At_Tin"), messages.getString("Al_Alaq"), messages.getString("Al_Qadr"),
			messages.getString("Al_Baiyinah"), messages.getString("Al_Zalzalah"), messages.getString("Al_Adiyat"),
			messages.getString("Al_Qariah"), messages.getString("At_Takathur"), messages.getString("Al_Asr"),
			messages.getString("Al_Humazah"), messages.getString("Al_Fil"), messages.getString("Quraish"), messages.getString("Al_Maun"),
			messages.getString("Al_Kauthar"), messages.getString("Al_Kafirun"), messages.getString("An_Nasr"),
			messages.getString("Al_Masad"), messages.getString("Al_Ikhlas"), messages.getString("Al_Falaq"), messages.getString("An_Nas")};
	
	/**
	 * Second heading line of the rendered page, parallel to surahNames. It is filled once at
	 * construction and not rebuilt by applyLocalizedStrings.
	 */
	private String[] surahTranslatedNames = {messages.getString("The_Opening"), messages.getString("The_Cow"), messages.getString("The_Family_Of_Imran"),
			messages.getString("The_Women"), messages.getString("The_Table_Spread"), messages.getString("The_Cattle"),
			messages.getString("The_Heights"), messages.getString("Spoils_Of_War_Booty"), messages.getString("Repentance"),
			messages.getString("Jonah"), messages.getString("Hud"), messages.getString("Joseph"), messages.getString("The_Thunder"),
			messages.getString("Abraham"), messages.getString("Stoneland_Rock_City"), messages.getString("The_Bee"),
			messages.getString("The_Night_Journey"), messages.getString("The_Cave"), messages.getString("Mary"), messages.getString("Taha"),
			messages.getString("The_Prophets"), messages.getString("The_Pilgrimage"), messages.getString("The_Believers"),
			messages.getString("The_Light"), messages.getString("The_Standard"), messages.getString("The_Poets"),
			messages.getString("The_Ant"), messages.getString("The_Story"), messages.getString("The_Spider"),
			messages.getString("The_Romans"), messages.getString("Luqman"), messages.getString("The_Prostration"),
			messages.getString("The_Coalition"), messages.getString("Saba"), messages.getString("Originator"),
			messages.getString("Ya_Seen"), messages.getString("Those_Who_Set_The"), messages.getString("Sad"),
			messages.getString("The_Troops"), messages.getString("The_Forgiver"), messages.getString("Explained_In_Detail"),
			messages.getString("Council_Consultation"), messages.getString("Ornaments_Of_Gold"), messages.getString("The_Smoke"),
			messages.getString("Crouching"), messages.getString("The_Wind_curved"), messages.getString("Muhammad"),
			messages.getString("The_Victory"), messages.getString("The_Private"), messages.getString("Qaf"),
			messages.getString("The_Winnowing_Winds"), messages.getString("Mount_Sinai"), messages.getString("The_Star"),
			messages.getString("The_Moon"), messages.getString("The_Beneficient"), messages.getString("The_Event_The"),
			messages.getString("The_Iron"), messages.getString("She_That_Disputes"), messages.getString("Exile"),
			messages.getString("She_That_Is_To_Be"), messages.getString("The_Ranks"), messages.getString("The_Congregation"),
			messages.getString("The_Hypocrites"), messages.getString("Mutual_Disillusion"), messages.getString("Divorce"),
			messages.getString("Banning"), messages.getString("The_Sovereignty"), messages.getString("The_Pen"),
			messages.getString("The_Reality"), messages.getString("The_Ascending"), messages.getString("Nooh"),
			messages.getString("The_Jinn"), messages.getString("The_Enshrouded_One"), messages.getString("The_Cloaked_One"),
			messages.getString("The_Rising_Of_The"), messages.getString("The_Man"), messages.getString("The_Emissaries"),
			messages.getString("The_Tidings"), messages.getString("Those_Who_Drag_Forth"), messages.getString("He_Frowned"),
			messages.getString("The_Overthrowing"), messages.getString("The_Cleaving"), messages.getString("Defrauding"),
			messages.getString("The_Sundering"), messages.getString("The_Mansions_Of_The"), messages.getString("The_Morning_Star"),
			messages.getString("The_Most_High"), messages.getString("The_Overwhelming"), messages.getString("The_Dawn"),
			messages.getString("The_City"), messages.getString("The_Sun"), messages.getString("The_Night"),
			messages.getString("The_Morning_Hours"), messages.getString("Solace"), messages.getString("The_Fig"),
			messages.getString("The_Clot"), messages.getString("The_Power"), messages.getString("The_Clear_Proof"),
			messages.getString("The_Earthquake"), messages.getString("The_Chargers"), messages.getString("The_Calamity"),
			messages.getString("Competition"), messages.getString("The_Declining_Day"), messages.getString("The_Traducer"),
			messages.getString("The_Elephant"), messages.getString("Quraish"), messages.getString("Alms_Giving"),
			messages.getString("Abundance"), messages.getString("The_Disbelievers"), messages.getString("The_Succour"),
			messages.getString("The_Flame"), messages.getString("Absoluteness"), messages.getString("The_Day_Break"),
			messages.getString("The_Mankind")};
	
	/**
	 * Verse count per surah as text, parallel to surahNames and used only in the page heading.
	 */
	public String[] verseCounts = {"7", "286", "200", "176", "120", "165", "206", "75", "129", "109", "123", "111", "43",
			"52", "99", "128", "111", "110", "98", "135", "112", "78", "118", "64", "77", "227", "93", "88", "69", "60",
			"34", "30", "73", "54", "45", "83", "182", "88", "75", "85", "54", "53", "89", "59", "37", "35", "38", "29",
			"18", "45", "60", "49", "62", "55", "78", "96", "29", "22", "24", "13", "14", "11", "11", "18", "12", "12",
			"30", "52", "52", "44", "28", "28", "20", "56", "40", "31", "50", "40", "46", "42", "29", "19", "36", "25",
			"22", "17", "19", "26", "30", "20", "15", "21", "11", "8", "8", "19", "5", "8", "8", "11", "11", "8", "3",
			"9", "5", "4", "7", "3", "6", "3", "5", "4", "5", "6"};
	/**
	 * Revelation place per surah, parallel to surahNames and shown only in the page heading.
	 */
	private String[] revelationPlaces = {"Makkah", "Madina", "Madina", "Madina", "Madina", "Makkah", "Makkah", "Madina", "Madina",
			"Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah",
			"Makkah", "Makkah", "Madina", "Makkah", "Madina", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah",
			"Makkah", "Makkah", "Makkah", "Madina", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah",
			"Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Madina", "Madina", "Madina",
			"Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Madina", "Madina", "Madina",
			"Madina", "Madina", "Madina", "Madina", "Madina", "Madina", "Madina", "Makkah", "Makkah", "Makkah",
			"Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah",
			"Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah",
			"Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Madina", "Makkah",
			"Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah", "Makkah",
			"Madina", "Makkah", "Makkah", "Makkah", "Makkah"};
	
	/**
	 * Folder name for each reciter under the working directory's "recitation" folder, lower-cased
	 * when a path is built. The first eight come from initData and any later ones from the
	 * "reciters" property.
	 */
	public Vector reciterCodes = new Vector();
	/**
	 * Display names, parallel to reciterCodes; an index into one is an index into the other and
	 * into audioAvailable's first dimension.
	 */
	public Vector reciterNames = new Vector();
	
	/**
	 * Display names parallel to translationCodes. Index 0 means no translation. A name containing
	 * "Urdu" switches renderPage to right-to-left Urdu styling.
	 */
	public String[] translationNames = {messages.getString("No_Translation"), messages.getString("Urdu_Ahmed_Ali"), messages.getString("Urdu_Jalandhry"), messages.getString("English_Mohsin_Khan"),
			messages.getString("English_Yusuf_Ali"), messages.getString("English_Pickthal"), messages.getString("English_Shakir"), messages.getString("Transliteration"),
			messages.getString("French"), messages.getString("German"), messages.getString("Indonesian"), messages.getString("Malayu"), messages.getString("Spanish"), messages.getString("Turkish")};
	
	/**
	 * Folder under /data for each translation's per-surah files; the empty first entry is never
	 * read, because renderPage opens a second file only when translationIndex is not 0.
	 */
	public String[] translationCodes = { "", "ahmed", "jalandhry", "mkhan", "yusufali", "pickthal", "shakir", "transliteration", "french", "german", "indonesian", "malayu", "spanish",
			"turkish" };
	// playState values: 1 playing, 2 paused, 3 stopped
	AudioPlayer audioPlayer = null;

	/**
	 * [reciter][surah] flags set by scanAudioFiles when a matching mp3 exists. Nearly every play,
	 * pause and stop handler checks the current cell before acting.
	 */
	public boolean[][] audioAvailable = null;
	
	/**
	 * Zero-based surah index, persisted as "surah" by syncSelection; the next and previous
	 * handlers wrap it within 0..113.
	 */
	public static int surahIndex = 0;
	/**
	 * When not 0, the next render moves the caret to this verse number's text and clears it.
	 */
	public static int targetVerse = 0;
	/**
	 * Index into reciterCodes, reciterNames and audioAvailable, persisted as "reciter".
	 */
	public static int reciterIndex = 0;
	/**
	 * Index into translationNames and translationCodes, persisted as "translation"; 0 renders
	 * Arabic only.
	 */
	public static int translationIndex = 0;
	
	/**
	 * Scroll bar value applied after the next render, taken from a bookmark. renderPage resets it
	 * to 0 once applied, and the audio next and previous handlers clear it.
	 */
	public static int scrollTarget = 0;

	Image iconImage = null;
	
	Vector reciterListData = null;
	Vector translationListData = null;
	
	/**
	 * Volume from 0 to 20, configured in buildLayout and persisted as "volumeLevel" whenever it
	 * changes.
	 */
	public JSlider volumeSlider = new JSlider();
	
	Vector surahListData = null;
	/**
	 * Whether the tray icon came up. On the platforms checked in windowClosing and
	 * onWindowCloseAction, it decides between hiding the window and iconifying it.
	 */
	boolean trayAvailable = false;
	TrayHost trayIcon = null;
	
	JPanel contentPanel = new JPanel();
	BorderLayout rootLayout = new BorderLayout();

	BorderLayout contentLayout = new BorderLayout();

	ImagePanel backgroundPanel = new ImagePanel();
	JList reciterList = new JList();

	JLabel reciterLabel = new JLabel();
	JLabel surahLabel = new JLabel();
	JList surahList = new JList();

	ImagePanel previousSurahButton = new ImagePanel();

	ImagePanel nextSurahButton = new ImagePanel();

	JScrollPane surahScrollPane = new JScrollPane();

	JScrollPane reciterScrollPane = new JScrollPane();

	JMenuBar menuBar = new JMenuBar();
	JMenu fileMenu = new JMenu();
	JMenu helpMenu = new JMenu();
	JLabel copyrightLabel = new JLabel();
	JMenuItem exitItem = new JMenuItem();
	JMenuItem aboutItem = new JMenuItem();

	/**
	 * Read-only HTML view of the current surah, replaced as a whole on each render.
	 */
	public JTextPane textPane = new JTextPane();
	
	JScrollPane textScrollPane = new JScrollPane();
	ImagePanel zoomInfoButton = new ImagePanel();
	ImagePanel zoomInButton = new ImagePanel();
	ImagePanel zoomMinusButton = new ImagePanel();
	ImagePanel mobileQuranButton = new ImagePanel();
	ImagePanel prayerTimesButton = new ImagePanel();
	ImagePanel zoomInIconButton = new ImagePanel();
	ImagePanel zoomOutButton = new ImagePanel();
	JLabel translationLabel = new JLabel();
	JScrollPane translationScrollPane = new JScrollPane();
	JList translationList = new JList();
	ImagePanel previousAudioButton = new ImagePanel();
	ImagePanel stopButton = new ImagePanel();
	ImagePanel playButton = new ImagePanel();
	ImagePanel pauseButton = new ImagePanel();
	ImagePanel nextAudioButton = new ImagePanel();
	ImagePanel repeatButton = new ImagePanel();
	JTextField searchField = new JTextField();
	public JSlider seekSlider = new JSlider();
	ImagePanel volumeIconButton = new ImagePanel();
	JLabel loadingLabel = new JLabel();
	JMenuItem checkUpdateItem = new JMenuItem();
	JMenuItem moreDownloadsItem = new JMenuItem();

	JMenuItem hideItem = new JMenuItem();
	JMenu downloadAudioMenu = new JMenu();
	JMenuItem downloadRecitationItem = new JMenuItem();
	JCheckBoxMenuItem arabicItem = new JCheckBoxMenuItem();
	JCheckBoxMenuItem englishItem = new JCheckBoxMenuItem();
	JCheckBoxMenuItem frenchItem = new JCheckBoxMenuItem();
	JMenuItem printItem = new JMenuItem();
	JMenuItem printSurahItem = new JMenuItem();

	JMenu languageMenu = new JMenu();
	JMenu bookmarksMenu = new JMenu();
	JMenuItem addBookmarkItem = new JMenuItem();
	JMenuItem manageBookmarksItem = new JMenuItem();
	JMenu duasMenu = new JMenu();
	JMenuItem quranicDuasItem = new JMenuItem();
	JMenu allBookmarksMenu = new JMenu();
	JMenuItem gotoVerseItem = new JMenuItem();
	
	public QuranReciterFrame() {
		// Published before any other setup so that code reached later through the static reference
		// finds this frame.
		instance = this;
		try {
			// The stored language code becomes the JVM default locale. On failure the property and
			// the locale both fall back to "en".
			Locale.setDefault(new Locale(QuranReciter.quranProps.getProperty("language", "en")));
		} catch (Exception ee) {
			QuranReciter.quranProps.setProperty("language", "en");
			Locale.setDefault(new Locale("en"));
		}
		
		// Reloads the bundle under the new default locale so that every label set from here on is
		// in the chosen language.
		messages = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
		try {
			// The order is required: buildLayout creates the components, initData loads reciters,
			// settings and audio availability, and applyLocalizedStrings reads all of them and
			// triggers the first render.
			buildLayout();
			initData();
			applyLocalizedStrings();
			// Matches the stored code against "ar", "en" and "fr" to pick the fonts and tick one
			// language item; any other code leaves the fonts and check boxes untouched.
			if (QuranReciter.quranProps.getProperty("language", "en").equals("ar")) {
				useArabicFonts();
				arabicItem.setState(true);
				englishItem.setState(false);
				frenchItem.setState(false);
			} else if (QuranReciter.quranProps.getProperty("language", "en").equals("en")) {
				useEnglishFonts();
				arabicItem.setState(false);
				englishItem.setState(true);
				frenchItem.setState(false);
			} else if (QuranReciter.quranProps.getProperty("language", "en").equals("fr")) {
				useEnglishFonts();
				arabicItem.setState(false);
				englishItem.setState(false);
				frenchItem.setState(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the whole HTML page for surahIndex and the current translation and loads it into
	 * textPane, then restores the scroll position or verse caret. syncSelection runs it on its own
	 * thread.
	 */
	private void renderPage() {
		// Each OS branch differs only in the font families for the Arabic and Urdu classes. Zoom
		// values go into the font-size rules, so a zoom change needs a fresh render.
		if (System.getProperty("os.name").startsWith("Mac")) {
			pageHtml = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><head><style type=\"text/css\"><!--" +
					".QuranTranslation {  PADDING-BOTTOM: 5px; font-family: Verdana, Arial, Helvetica, sans-serif; font-size: " + englishZoom + "pt; font-weight: normal; color: #354D25; text-decoration: none} .QuranArabic {  PADDING-BOTTOM: 15px; font-family: Geeza Pro, Lateef, Lateef-AAT; font-size: " + arabicZoom + "pt ; font-style: normal; line-height: normal; font-weight: normal; font-variant: normal; color: #000000; text-decoration: none; dir: rtl} .QuranUrdu {  PADDING-BOTTOM: 15px; font-family:  Geeza Pro,Traditional Arabic, Simplified Arabic; font-size: " + (englishZoom + 4) + "pt ; font-style: normal; line-height: normal; font-weight: normal; font-variant: normal; color: #354D25; text-decoration: none; dir: rtl}.QuranHeading {  PADDING-BOTTOM: 5px; font-family: Verdana, Arial, Helvetica, sans-serif; font-size: 9pt; font-weight: normal; color: #000088; text-decoration: none}--></style></head><body><table border=0 cellpadding=0 cellspacing=0 width=\"100%\" dir=\"rtl\">";
		} else if (System.getProperty("os.name").startsWith("Windows")) {
			pageHtml = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><head><style type=\"text/css\"><!--" +
					".QuranTranslation {  PADDING-BOTTOM: 5px; font-family: Verdana, Arial, Helvetica, sans-serif; font-size: " + englishZoom + "pt; font-weight: normal; color: #354D25; text-decoration: none} .QuranArabic {  PADDING-BOTTOM: 15px; font-family: Lateef; font-size: " + arabicZoom + "pt ; font-style: normal; line-height: normal; font-weight: normal; font-variant: normal; color: #000000; text-decoration: none; dir: rtl} .QuranUrdu {  PADDING-BOTTOM: 15px; font-family: Arial, Tahoma; font-size: " + (englishZoom + 4) + "pt ; font-style: normal; line-height: normal; font-weight: normal; font-variant: normal; color: #354D25; text-decoration: none; dir: rtl}.QuranHeading {  PADDING-BOTTOM: 5px; font-family: Verdana, Arial, Helvetica, sans-serif; font-size: 9pt; font-weight: normal; color: #000088; text-decoration: none}--></style></head><body><table border=0 cellpadding=0 cellspacing=0 width=\"100%\" dir=\"rtl\">";
		} else {
			pageHtml = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><head><style type=\"text/css\"><!--" +
					".QuranTranslation {  PADDING-BOTTOM: 5px; font-family: Verdana, Arial, Helvetica, sans-serif; font-size: " + englishZoom + "pt; font-weight: normal; color: #354D25; text-decoration: none} .QuranArabic {  PADDING-BOTTOM: 15px; font-family: Lateef, Arial, Times New Roman; font-size: " + arabicZoom + "pt ; font-style: normal; line-height: normal; font-weight: normal; font-variant: normal; color: #000000; text-decoration: none; dir: rtl} .QuranUrdu {  PADDING-BOTTOM: 15px; font-family: Arial, Tahoma; font-size: " + (englishZoom + 4) + "pt ; font-style: normal; line-height: normal; font-weight: normal; font-variant: normal; color: #354D25; text-decoration: none; dir: rtl}.QuranHeading {  PADDING-BOTTOM: 5px; font-family: Verdana, Arial, Helvetica, sans-serif; font-size: 9pt; font-weight: normal; color: #000088; text-decoration: none}--></style></head><body><table border=0 cellpadding=0 cellspacing=0 width=\"100%\" dir=\"rtl\">";
		}
				
		StringBuffer renderBuffer = null;
		String line = null;
		// Verse number shown in the first column; it starts at 1 and rises by one per line of the
		// Arabic file.
		int c = 1;
		
		renderBuffer = new StringBuffer();
		
		InputStream inputStream = null;
		BufferedReader mainDataReader = null;
		BufferedReader secondDataReader = null;
		
		// Resource files are numbered from 1: surahIndex 0 reads /data/arabic/1.txt and surahIndex
		// 113 reads /data/arabic/114.txt.
		String baseResourcePath = "/data/arabic/" + (surahIndex + 1) + ".txt";
		try {
			inputStream = getClass().getResourceAsStream(baseResourcePath);
			// If the resource is missing the stream is null, the reader constructor throws, and
			// the catch below keeps whatever had been appended, which at this point is nothing.
			mainDataReader = new BufferedReader(new InputStreamReader(inputStream, "UTF8"));
			secondDataReader = null;
			// A translation file with the same surah number is opened only when a translation is
			// selected; line n of it is paired with line n of the Arabic file.
			if (translationIndex != 0) {
				inputStream = getClass().getResourceAsStream("/data/" + translationCodes[translationIndex] + "/" + (surahIndex + 1) + ".txt");
				secondDataReader = new BufferedReader(new InputStreamReader(inputStream, "UTF8"));
			}
			
			String translatedLine = null;
			
			// Toggles the row styling: the first verse's rows get white cell backgrounds, the
			// second uses the table default, and so on.
			boolean evenLine = false;
		
			renderBuffer.append(pageHtml);
			// The heading shows the localized name, the verse count and the revelation place; all
			// three arrays are indexed by the same surahIndex.
			renderBuffer.append("<tr><td colspan='3' class='QuranHeading'>Surah " + surahNames[surahIndex] + " | " + verseCounts[surahIndex] + " verses | " + revelationPlaces[surahIndex] + "</td></tr>");
			renderBuffer.append("<tr><td colspan='3' class='QuranHeading'>");
			renderBuffer.append(surahTranslatedNames[surahIndex]);
			renderBuffer.append("</td></tr>");
			renderBuffer.append("<tr><td colspan='3' class='QuranHeading'>&nbsp;</td></tr>");
			
			// Al-Fatihah and At-Taubah get no bismillah image
			if (surahIndex != 0) {
				// Surah indices 0 and 8 skip the image; all others load bismillah.gif from the
				// images folder under the working directory through a file: URL.
				if (surahIndex != 8) {
					renderBuffer.append("<tr><td colspan='3'><center><img src='file:///");
					renderBuffer.append(System.getProperty("user.dir") + File.separatorChar + "images" + File.separatorChar);
					renderBuffer.append("bismillah.gif'></center></td></tr>");
				}
			}
			
			// Each line of the Arabic file is one verse. Each verse produces an Arabic row, an
			// optional translation row and a blank spacer row.
			while ((line = mainDataReader.readLine()) != null) {
				if (evenLine) {
					renderBuffer.append("<tr><td valign='top'>");
					renderBuffer.append(c);
					renderBuffer.append("</td><td class='QuranArabic' align='right' dir='rtl'>");
					renderBuffer.append(line);
					renderBuffer.append("</td><td>&nbsp;&nbsp;</td></tr>");
				} else {
					renderBuffer.append("<tr><td bgcolor='#FFFFFF' valign='top'>");
					renderBuffer.append(c);
					renderBuffer.append("</td><td class='QuranArabic' align='right' bgcolor='#FFFFFF' dir='rtl'>");
					renderBuffer.append(line);
					renderBuffer.append("</td><td bgcolor='#FFFFFF' width='4px'>&nbsp;&nbsp;</td></tr>");
				}
				
				if (translationIndex != 0) {
					// Read in step with the Arabic line, so both files must have one verse per
					// line in the same order.
					translatedLine = secondDataReader.readLine();
					if (evenLine) {
						// The Urdu test looks at the current localized translation name, so its
						// outcome depends on the bundle text containing "Urdu".
						if (translationNames[translationIndex].indexOf("Urdu") != -1) {
							renderBuffer.append("<tr><td>&nbsp;</td><td class='QuranUrdu' align='right' dir='rtl'>");
						} else {
							renderBuffer.append("<tr><td>&nbsp;</td><td class='QuranTranslation' align='left'>");
						}
						
						renderBuffer.append(translatedLine);
						renderBuffer.append("</td><td>&nbsp;&nbsp;</td></tr>");
					} else {
						if (translationNames[translationIndex].indexOf("Urdu") != -1) {
							renderBuffer.append("<tr><td bgcolor='#FFFFFF'>&nbsp;</td><td class='QuranUrdu' align='right' bgcolor='#FFFFFF' dir='rtl'>");
						} else {
							renderBuffer.append("<tr><td bgcolor='#FFFFFF'>&nbsp;</td><td class='QuranTranslation' align='left' bgcolor='#FFFFFF'>");
						}
						renderBuffer.append(translatedLine);
						renderBuffer.append("</td><td bgcolor='#FFFFFF'>&nbsp;&nbsp;</td></tr>");
					}
				}
				
				renderBuffer.append("<tr><td colspan='3'>&nbsp;</td></tr>");
				evenLine = !evenLine;
				c++;
			}
			
			// Closes the table and document opened by pageHtml.
			renderBuffer.append(htmlClosing);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both readers are closed whether or not the page was built; close errors are ignored.
		try {
			if (mainDataReader != null) mainDataReader.close();
			if (secondDataReader != null) secondDataReader.close();
		} catch (Exception e) {}
		
		// Both views are hidden while the new text replaces the old one and shown again after the
		// caret is set to the start.
		textScrollPane.setVisible(false);
		textPane.setVisible(false);
		try {
			// The pane's content type was set to text/html in buildLayout, so this string is
			// parsed as HTML rather than shown as markup.
			textPane.setText(renderBuffer.toString());
			textPane.setCaretPosition(0);
		} catch (Exception ee) {
		}
		textPane.setVisible(true);
		textScrollPane.setVisible(true);
				
		// The bookmark scroll value is applied later through invokeLater, after the new document's
		// layout, and then cleared so that the next render starts at the top.
		if (scrollTarget != 0) {
			try {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						textScrollPane.getVerticalScrollBar().setValue(scrollTarget);
						scrollTarget = 0;
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			textScrollPane.getVerticalScrollBar().setValue(0);
		}
		
		// Puts the caret on the first occurrence of the verse number's digits at or after
		// character 40 of the document text, past the start of the heading. targetVerse is reset
		// both here and in the deferred task, so it applies to one render only.
		if (targetVerse != 0) {
			Document doc = textPane.getDocument();
			try {
				// searches past the heading for the verse number
				final int verseOffset = doc.getText(0, doc.getLength()).indexOf(String.valueOf(targetVerse), 40);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						textPane.setCaretPosition(verseOffset);
						targetVerse = 0;
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			targetVerse = 0;
		}
		// Focus goes to the pane so the key listeners on it receive the up and down arrows right
		// after a render.
		textPane.requestFocus();
	}
	
	/**
	 * Refills every language-dependent string after messages has been reloaded. It rebuilds the
	 * name arrays and list models, trims and reloads the reciters, resets all labels, tooltips and
	 * menu texts, and re-renders through syncSelection.
	 */
	private void applyLocalizedStrings() {
		surahNames = new String[] {messages.getString("Al_Fatihah"), messages.getString("Al_Baqarah"), messages.getString("Al_Imran"),
				messages.getString("An_Nisa"), messages.getString("Al_Maidah"), messages.getString("Al_Anam"), messages.getString("Al_Araf"),
				messages.getString("Al_Anfal"), messages.getString("At_Taubah"), messages.getString("Yunus"), messages.getString("Hud"),
				messages.getString("Yusuf"), messages.getString("Ar_Rad"), messages.getString("Ibrahim"), messages.getString("Al_Hijr"),
				messages.getString("An_Nahl"), messages.getString("Al_Isra"), messages.getString("Al_Kahf"), messages.getString("Maryam"),
				messages.getString("Ta_Ha"), messages.getString("Al_Anbiya"), messages.getString("Al_Hajj"), messages.getString("Al_Muminun"),
				messages.getString("An_Nur"), messages.getString("Al_Furqan"), messages.getString("Ash_Shuara"), messages.getString("An_Naml"),
				messages.getString("Al_Qasas"), messages.getString("Al_Ankabut"), messages.getString("Ar_Rum"), messages.getString("Luqman"),
				messages.getString("As_Sajdah"), messages.getString("Al_Ahzab"), messages.getString("Saba"), messages.getString("Fatir"),
				messages.getString("Ya_Sin"), messages.getString("As_Saffat"), messages.getString("Sad"), messages.getString("Az_Zumar"),
				messages.getString("Ghafir"), messages.getString("Fussilat"), messages.getString("Ash_Shura"), messages.getString("Az_Zukhruf"),
				messages.getString("Ad_Dukhan"), messages.getString("Al_Jathiya"), messages.getString("Al_Ahqaf"), messages.getString("Muhammad"),
				messages.getString("Al_Fath"), messages.getString("Al_Hujrat"), messages.getString("Qaf"), messages.getString("Az_Zariya"),
				messages.getString("At_Tur"), messages.getString("An_Najm"), messages.getString("Al_Qamar"), messages.getString("Al_Rahman"),
				messages.getString("Al_Waqiah"), messages.getString("Al_Hadid"), messages.getString("Al_Mujadilah"), messages.getString("Al_Hashr"),
				messages.getString("Al_Mumtahinah"), messages.getString("As_Saff"), messages.getString("Al_Jumuah"),
				messages.getString("Al_Munafiqun"), messages.getString("At_Taghabun"), messages.getString("At_Talaq"),
				messages.getString("At_Tahrim"), messages.getString("Al_Mulk"), messages.getString("Al_Qalam"), messages.getString("Al_Haqqah"),
				messages.getString("Al_Maarij"), messages.getString("Nuh"), messages.getString("Al_Jinn"), messages.getString("Al_Muzzammil"),
				messages.getString("Al_Muddaththir"), messages.getString("Al_Qiyamah"), messages.getString("Al_Insan"),
				messages.getString("Al_Mursalat"), messages.getString("An_Naba"), messages.getString("An_Naziat"), messages.getString("Abasa"),
				messages.getString("At_Takwir"), messages.getString("AL_Infitar"), messages.getString("Al_Mutaffifin"),
				messages.getString("Al_Inshiqaq"), messages.getString("Al_Buruj"), messages.getString("At_Tariq"), messages.getString("Al_Ala"),
				messages.getString("Al_Ghashiyah"), messages.getString("Al_Fajr"), messages.getString("Al_Balad"), messages.getString("Ash_Shams"),
				messages.getString("Al_Lail"), messages.getString("Ad_Duha"), messages.getString("Al_Inshirah"), messages.getString("At_Tin"),
				messages.getString("Al_Alaq"), messages.getString("Al_Qadr"), messages.getString("Al_Baiyinah"), messages.getString("Al_Zalzalah"),
				messages.getString("Al_Adiyat"), messages.getString("Al_Qariah"), messages.getString("At_Takathur"), messages.getString("Al_Asr"),
				messages.getString("Al_Humazah"), messages.getString("Al_Fil"), messages.getString("Quraish"), messages.getString("Al_Maun"),
				messages.getString("Al_Kauthar"), messages.getString("Al_Kafirun"), messages.getString("An_Nasr"), messages.getString("Al_Masad"),
				messages.getString("Al_Ikhlas"), messages.getString("Al_Falaq"), messages.getString("An_Nas")};
	
		translationNames = new String[] {messages.getString("No_Translation"), messages.getString("Urdu_Ahmed_Ali"), messages.getString("Urdu_Jalandhry"), messages.getString("English_Mohsin_Khan"),
				messages.getString("English_Yusuf_Ali"), messages.getString("English_Pickthal"), messages.getString("English_Shakir"), messages.getString("Transliteration"),
				messages.getString("French"), messages.getString("German"), messages.getString("Indonesian"), messages.getString("Malayu"), messages.getString("Spanish"), messages.getString("Turkish")};
	
		// A fresh model is built from the new names and the previous index is reselected, so
		// switching language keeps the same translation.
		Vector lv = new Vector();
		for (int i=0; i<translationNames.length; i++) {
			lv.addElement(translationNames[i]);
		}
		translationListData = lv;
		translationList.setListData(translationListData);
		translationList.setSelectedIndex(translationIndex);
		
		lv = new Vector();
		// These eight names must stay in the same order as the eight codes added in initData,
		// because setSize(8) below keeps the codes by position.
		lv.addElement(messages.getString("Sudais_and_Saood"));
		lv.addElement(messages.getString("Abd_ul_Basit"));
		lv.addElement(messages.getString("Mishary_Rashed_al"));
		lv.addElement(messages.getString("Ibrahim_Akhder"));
		lv.addElement(messages.getString("Mahmoud_Hosary"));
		lv.addElement(messages.getString("Zaki_Daghistani"));
		lv.addElement(messages.getString("Uthman_Siddiqi"));
		lv.addElement(messages.getString("Tareq_Ibrahim"));
		// reciterNames is replaced with the eight built-in names in the new language, and
		// reciterCodes is cut back to their eight codes; loadReciters then adds the extras to both.
		reciterNames = lv;
		reciterCodes.setSize(8);
		
		// Relabels the surah list in the new language; it reads audioAvailable, which initData
		// filled earlier.
		refreshSurahList();
		// reciterCodes now holds only the eight built-in codes, so every extra reciter in the
		// property passes the duplicate check again and is appended once to both vectors. With two
		// extras the vectors go from 10 to 8 and back to 10.
		loadReciters();
		setTitle("Qir'at - " + messages.getString("Quran_Reciter") + " v" + "1.05");
		
		reciterLabel.setToolTipText(messages.getString("Click_to_select"));
		reciterLabel.setText(messages.getString("Reciter_"));
		surahLabel.setToolTipText(messages.getString("Click_to_select_surah"));
		surahLabel.setText(messages.getString("Surah_"));
		nextSurahButton.setToolTipText(messages.getString("Next_surah"));
		previousSurahButton.setToolTipText(messages.getString("Previous_surah"));
		fileMenu.setText(messages.getString("File"));
		helpMenu.setText(messages.getString("Help"));
		copyrightLabel.setText(messages.getString("Copyrights_2007"));
		aboutItem.setText(messages.getString("About_Qir_at_Quran"));
		zoomInfoButton.setToolTipText(messages.getString("Zoom_In"));
		zoomInButton.setToolTipText(messages.getString("Zoom_In"));
		zoomMinusButton.setToolTipText(messages.getString("Zoom_In"));
		mobileQuranButton.setToolTipText(messages.getString("Get_Quran_for_Mobiles"));
		prayerTimesButton.setToolTipText(messages.getString("Get_Prayer_Times_for"));
		zoomInIconButton.setToolTipText(messages.getString("Zoom_In"));
		zoomOutButton.setToolTipText(messages.getString("Zoom_Out"));
		// The label is read back from the list selection restored above, so it matches
		// translationIndex.
		translationLabel.setText(" " + translationList.getSelectedValue());
		translationLabel.setToolTipText(messages.getString("Click_to_change"));
		previousAudioButton.setToolTipText(messages.getString("Previous_Surah"));
		
		// The repeat image and tooltip depend on repeatAudio, and the tooltip text must follow the
		// new language.
		if (repeatAudio == 1) {
			repeatButton.setImage("/images/repeat_down.png");
			repeatButton.setToolTipText(messages.getString("Switch_Off_Repeat"));
		} else {
			repeatButton.setImage("/images/repeat_up.png");
			repeatButton.setToolTipText(messages.getString("Switch_On_Repeat"));
		}
		
		stopButton.setToolTipText(messages.getString("Stop"));
		playButton.setToolTipText(messages.getString("Play"));
		pauseButton.setToolTipText(messages.getString("Pause"));
		nextAudioButton.setToolTipText(messages.getString("Next_Surah"));
		searchField.setText(messages.getString("Search_Quran"));
		searchField.setToolTipText(messages.getString("Enter_keyword_to"));
		seekSlider.setToolTipText(messages.getString("Slide_to_rewind_or"));
		volumeSlider.setToolTipText(messages.getString("Set_Volume"));
		loadingLabel.setText(messages.getString("Loading_surah_please"));
		checkUpdateItem.setText(messages.getString("Check_for_update"));
		moreDownloadsItem.setText(messages.getString("More_Downloads"));
		hideItem.setText(messages.getString("Hide"));
		exitItem.setText(messages.getString("Exit"));
		downloadAudioMenu.setText(messages.getString("Download_Audio"));
		languageMenu.setText(messages.getString("Language"));
		arabicItem.setText(messages.getString("Arabic"));
		englishItem.setText(messages.getString("English"));
		frenchItem.setText(messages.getString("French"));
		downloadRecitationItem.setText(messages.getString("Download_Recitation"));
		printSurahItem.setText(messages.getString("Print_Surah"));
		bookmarksMenu.setText(messages.getString("Bookmarks"));
		addBookmarkItem.setText(messages.getString("Add_Bookmark"));
		manageBookmarksItem.setText(messages.getString("Manage_Bookmarks"));
		duasMenu.setText(messages.getString("Duas"));
		quranicDuasItem.setText(messages.getString("Qur_anic_Duas"));
		allBookmarksMenu.setText(messages.getString("All_Bookmarks"));
		gotoVerseItem.setText(messages.getString("Goto_Verse"));
		gotoVerseItem.setToolTipText(messages.getString("Jump_to_a_particular"));
		
		// Persists the indices, relabels the three selector labels and re-renders the page with
		// the new strings.
		syncSelection();
	}
	
	/**
	 * Creates and wires every component. backgroundPanel has a null layout, so each child is
	 * placed by setBounds; initData and refreshSurahList later overwrite some of these bounds.
	 */
	private void buildLayout() throws Exception {
		getContentPane().setLayout(rootLayout);
		this.setJMenuBar(menuBar);
		this.setResizable(false);
		setTitle("Qir'at - " + messages.getString("Quran_Reciter") + " v" + "1.05");
		backgroundPanel.setLayout(null);
		backgroundPanel.setImage("/images/backimage.png");
		reciterList.setBackground(new Color(244, 240, 188));
		reciterList.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
		reciterList.setToolTipText("");
		reciterList.setVisibleRowCount(12);
		// Each listener gets the frame itself, so user events on these components come back to
		// this class.
		reciterList.addMouseListener(new ReleaseMouseAdapter(this));
		
		reciterLabel.setBackground(Color.gray);
		reciterLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		reciterLabel.setForeground(new Color(250, 208, 82));
		reciterLabel.setToolTipText(messages.getString("Click_to_select"));
		reciterLabel.setText(messages.getString("Reciter_"));
		reciterLabel.setBounds(new Rectangle(41, 8, 232, 22));
		reciterLabel.addMouseListener(new PressHoverListener(this));
		
		backgroundPanel.addMouseListener(new PressListener(this));
		surahLabel.setBackground(Color.gray);
		surahLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		surahLabel.setForeground(new Color(241, 174, 50));
		surahLabel.setToolTipText(messages.getString("Click_to_select_surah"));
		surahLabel.setText(messages.getString("Surah_"));
		surahLabel.setBounds(new Rectangle(42, 38, 262, 22));
		surahLabel.addMouseListener(new BoardMouseAdapter(this));
		
		surahList.setBackground(new Color(244, 240, 188));
		surahList.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
		surahList.setToolTipText("");
		surahList.setVisibleRowCount(16);
		surahList.setBounds(new Rectangle(385, 91, 265, 50));
		surahList.addMouseListener(new ReleaseMouseListener(this));
		
		previousSurahButton.setBounds(new Rectangle(12, 44, 18, 19));
		nextSurahButton.setBounds(new Rectangle(287, 44, 17, 19));
		
		nextSurahButton.setOpaque(false);
		nextSurahButton.setToolTipText(messages.getString("Next_surah"));
		previousSurahButton.setOpaque(false);
		previousSurahButton.setToolTipText(messages.getString("Previous_surah"));
		
		nextSurahButton.addMouseListener(new FullMouseAdapter(this));
		previousSurahButton.addMouseListener(new MouseStateListener(this));
		backgroundPanel.setBackground(Color.lightGray);
		
		// The surah, reciter and translation scroll panes are popups over the background. Clicking
		// the labels shows them and hideOverlays hides them.
		surahScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		surahScrollPane.setBounds(new Rectangle(406, 177, 260, 183));
		reciterScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		reciterScrollPane.setBounds(new Rectangle(406, 177, 184, 183));

		fileMenu.setText(messages.getString("File"));
		helpMenu.setText(messages.getString("Help"));
		copyrightLabel.setFont(new java.awt.Font(messages.getString("Arial"), Font.PLAIN, 11));
		copyrightLabel.setText(messages.getString("Copyrights_2007"));
		copyrightLabel.setBounds(new Rectangle(58, 349, 217, 110));
		copyrightLabel.setForeground(new Color(0, 118, 55));
		copyrightLabel.setBackground(Color.white);
		copyrightLabel.setOpaque(true);
		
		exitItem.addActionListener(new ExitActionListener(this));
		aboutItem.setText(messages.getString("About_Qir_at_Quran"));
		aboutItem.addActionListener(new MainActionListener(this));
		aboutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK));
		
		textPane.setBackground(new Color(255, 252, 214));
		textPane.setEnabled(true);
		textPane.setBorder(null);
		textPane.setDoubleBuffered(true);
		textPane.setEditable(false);
		textPane.setDragEnabled(true);
		// The HTML content type must be set before renderPage calls setText, or the markup would
		// show as plain text.
		textPane.setContentType("text/html");
		textPane.setFocusable(true);
		textPane.addKeyListener(new MainKeyAdapter(this));
		textPane.addMouseListener(new LongPressListener(this));
		textPane.setDisabledTextColor(Color.black);
		// Stays hidden until the first render makes the pane and its scroll pane visible.
		textPane.setVisible(false);
		textPane.setFocusable(true);

		textScrollPane.getViewport().setBackground(new Color(255, 252, 214));
		textScrollPane.setBorder(null);
		textScrollPane.addKeyListener(new SearchKeyAdapter(this));
		textScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		textScrollPane.addMouseListener(new PressForwarder(this));
		textScrollPane.setVisible(false);
		
		zoomInfoButton.setBounds(new Rectangle(210, 402, 17, 20));
		zoomInfoButton.addMouseListener(new NavMouseListener(this));
		zoomInfoButton.setImage("/images/sched_info.png");
		zoomInfoButton.setToolTipText(messages.getString("Zoom_In"));
		
		zoomInButton.setBounds(new Rectangle(230, 402, 17, 20));
		zoomInButton.addMouseListener(new ClickHoverListener(this));
		zoomInButton.setImage("/images/sched_add.png");
		zoomInButton.setToolTipText(messages.getString("Zoom_In"));
		
		zoomMinusButton.setBounds(new Rectangle(268, 402, 17, 20));
		zoomMinusButton.addMouseListener(new ButtonMouseAdapter(this));
		zoomMinusButton.setImage("/images/sched_minus.png");
		zoomMinusButton.setToolTipText(messages.getString("Zoom_In"));
		
		mobileQuranButton.setBounds(new Rectangle(175, 482, 17, 20));
		mobileQuranButton.addMouseListener(new MouseHoverForwarder(this));
		mobileQuranButton.setImage("/images/mobiquran_small.png");
		mobileQuranButton.setToolTipText(messages.getString("Get_Quran_for_Mobiles"));
		
		prayerTimesButton.setBounds(new Rectangle(270, 483, 17, 20));
		prayerTimesButton.addMouseListener(new ToolbarMouseAdapter(this));
		prayerTimesButton.setImage("/images/mobisalat_small.png");
		prayerTimesButton.setToolTipText(messages.getString("Get_Prayer_Times_for"));
		zoomInIconButton.setBounds(new Rectangle(298, 402, 17, 20));
		zoomInIconButton.addMouseListener(new HoverClickListener(this));
		zoomInIconButton.setImage("/images/zoomin.png");
		zoomInIconButton.setToolTipText(messages.getString("Zoom_In"));
		zoomOutButton.setBounds(new Rectangle(325, 402, 17, 20));
		zoomOutButton.addMouseListener(new MainFrameMouseAdapter(this));
		zoomOutButton.setImage("/images/zoomout.png");
		zoomOutButton.setToolTipText(messages.getString("Zoom_Out"));
		translationLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		translationLabel.setText(messages.getString("No_Translation"));
		translationLabel.setBounds(new Rectangle(179, 430, 165, 17));
		translationLabel.addMouseListener(new HoverPressListener(this));
		translationLabel.setForeground(new Color(241, 174, 50));
		translationLabel.setToolTipText(messages.getString("Click_to_change"));
		reciterList.setBounds(new Rectangle(10, 10, 0, 0));
		translationScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		translationList.addMouseListener(new ReleaseForwarder(this));
		previousAudioButton.setOpaque(false);
		previousAudioButton.setBounds(new Rectangle(10, 427, 24, 24));
		previousAudioButton.addMouseListener(new MainMouseAdapter(this));
		previousAudioButton.setImage("/images/prev.png");
		previousAudioButton.setToolTipText(messages.getString("Previous_Surah"));
		
		repeatButton.setOpaque(false);
		repeatButton.setBounds(new Rectangle(124, 404, 16, 16));
		repeatButton.addMouseListener(new MouseHoverToggleForwarder(this));
		
		if (repeatAudio == 1) {
			repeatButton.setImage("/images/repeat_down.png");
			repeatButton.setToolTipText(messages.getString("Switch_Off_Repeat"));
		} else {
			repeatButton.setImage("/images/repeat_up.png");
			repeatButton.setToolTipText(messages.getString("Switch_On_Repeat"));
		}
		repeatButton.setVisible(true);
		
		stopButton.setOpaque(false);
		stopButton.setBounds(new Rectangle(38, 427, 24, 24));
		stopButton.addMouseListener(new FullMouseListener(this));
		stopButton.setImage("/images/stop.png");
		stopButton.setToolTipText(messages.getString("Stop"));
		playButton.setOpaque(false);
		playButton.setBounds(new Rectangle(65, 427, 24, 24));
		playButton.addMouseListener(new MultiMouseListener(this));
		playButton.setImage("/images/play.png");
		playButton.setToolTipText(messages.getString("Play"));
		pauseButton.setOpaque(false);
		pauseButton.setBounds(new Rectangle(93, 427, 24, 24));
		pauseButton.addMouseListener(new ToolbarMouseListener(this));
		pauseButton.setImage("/images/pause.png");
		pauseButton.setToolTipText(messages.getString("Pause"));
		nextAudioButton.setOpaque(false);
		nextAudioButton.setBounds(new Rectangle(121, 427, 24, 24));
		nextAudioButton.addMouseListener(new MainMouseListener(this));
		nextAudioButton.setImage("/images/next.png");
		nextAudioButton.setToolTipText(messages.getString("Next_Surah"));
		searchField.setFont(new java.awt.Font("Arial", Font.PLAIN, 10));
		searchField.setBorder(null);
		searchField.setText(messages.getString("Search_Quran"));
		searchField.setToolTipText(messages.getString("Enter_keyword_to"));
		searchField.setBounds(new Rectangle(194, 461, 108, 16));
		searchField.addKeyListener(new KeyHandler(this));
		searchField.addMouseListener(new MouseClickListener(this));
		searchField.addFocusListener(new FocusHandler(this));
		// The seek slider runs 0..300. onSeekReleased hands that raw value to AudioPlayer.seekTo.
		seekSlider.setMajorTickSpacing(1);
		seekSlider.setPaintTicks(false);
		seekSlider.setMaximum(300);
		seekSlider.setBounds(new Rectangle(7, 402, 120, 19));
		seekSlider.setSnapToTicks(false);
		seekSlider.setOpaque(false);
		seekSlider.setToolTipText(messages.getString("Slide_to_rewind_or"));
		seekSlider.setValue(0);
		seekSlider.addMouseMotionListener(new MouseMotionHandler(this));
		seekSlider.addMouseListener(new PressReleaseMouseAdapter(this));
		seekSlider.addChangeListener(new StateChangeForwarder(this));
		volumeSlider.setOpaque(false);
		volumeSlider.setMajorTickSpacing(1);
		// 21 volume steps from 0 to 20; the same integer is passed to AudioPlayer.setVolume.
		volumeSlider.setMaximum(20);
		volumeSlider.setMinimum(0);
		volumeSlider.setMinorTickSpacing(1);
		volumeSlider.setPaintTicks(true);
		volumeSlider.setPaintTrack(false);
		volumeSlider.setBorder(null);
		volumeSlider.setToolTipText(messages.getString("Set_Volume"));
		volumeSlider.setBounds(new Rectangle(36, 457, 106, 21));
		volumeSlider.addChangeListener(new ChangeHandler(this));
		// Restores the saved volume (default 5). A non-numeric stored value throws out of
		// buildLayout; the constructor's catch prints it and initData is then skipped.
		volumeSlider.setValue(Integer.parseInt(QuranReciter.quranProps.getProperty("volumeLevel", "5")));
		volumeIconButton.setBounds(new Rectangle(16, 461, 20, 17));
		volumeIconButton.setImage("/images/vol.png");
		loadingLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		loadingLabel.setForeground(new Color(0));
		loadingLabel.setText(messages.getString("Loading_surah_please"));
		loadingLabel.setBounds(new Rectangle(100, 200, 200, 24));
		checkUpdateItem.setText(messages.getString("Check_for_update"));
		checkUpdateItem.addActionListener(new CheckUpdateActionListener(this));
		checkUpdateItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK));
		
		moreDownloadsItem.setText(messages.getString("More_Downloads"));
		moreDownloadsItem.addActionListener(new MoreDownloadsActionListener(this));
		hideItem.setText(messages.getString("Hide"));
		hideItem.addActionListener(new ActionForwarder(this));
		exitItem.setText(messages.getString("Exit"));
		exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_DOWN_MASK));
		downloadAudioMenu.setText(messages.getString("Download_Audio"));
		languageMenu.setText(messages.getString("Language"));
		arabicItem.setText(messages.getString("Arabic"));
		arabicItem.addActionListener(new ArabicActionListener(this));
		englishItem.setText(messages.getString("English"));
		englishItem.addActionListener(new EnglishActionListener(this));
		frenchItem.setText(messages.getString("French"));
		frenchItem.addActionListener(new ToolbarActionListener(this));
		downloadRecitationItem.setText(messages.getString("Download_Recitation"));
		downloadRecitationItem.addActionListener(new DownloadRecitationActionListener(this));
		downloadRecitationItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK));
		printSurahItem.setText(messages.getString("Print_Surah"));
		printSurahItem.addActionListener(new PrintSurahActionListener(this));
		
		bookmarksMenu.setText(messages.getString("Bookmarks"));
		addBookmarkItem.setText(messages.getString("Add_Bookmark"));
		addBookmarkItem.setMnemonic('D');
		addBookmarkItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK));
		addBookmarkItem.addActionListener(new AddBookmarkActionListener(this));
		
		manageBookmarksItem.setText(messages.getString("Manage_Bookmarks"));
		manageBookmarksItem.addActionListener(new ManageBookmarksActionListener(this));
		duasMenu.setText(messages.getString("Duas"));
		quranicDuasItem.setText(messages.getString("Qur_anic_Duas"));
		quranicDuasItem.addActionListener(new CommandListener(this));
		allBookmarksMenu.setText(messages.getString("All_Bookmarks"));
		gotoVerseItem.setText(messages.getString("Goto_Verse"));
		gotoVerseItem.setToolTipText(messages.getString("Jump_to_a_particular"));
		gotoVerseItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_DOWN_MASK));
		gotoVerseItem.addActionListener(new GotoVerseActionListener(this));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.add(backgroundPanel, BorderLayout.CENTER);
		backgroundPanel.add(surahScrollPane, null);
		surahScrollPane.setViewportView(surahList);
		backgroundPanel.add(reciterScrollPane, null);
		reciterScrollPane.setViewportView(reciterList);
		backgroundPanel.add(translationScrollPane, null);
		translationScrollPane.setViewportView(translationList);
		backgroundPanel.add(surahLabel, null);
		backgroundPanel.add(reciterLabel, null);
		backgroundPanel.add(previousSurahButton, null);
		backgroundPanel.add(nextSurahButton, null);
		backgroundPanel.add(textScrollPane, null);
		backgroundPanel.add(mobileQuranButton, null);
		backgroundPanel.add(prayerTimesButton, null);
		backgroundPanel.add(zoomInIconButton, null);
		backgroundPanel.add(zoomOutButton, null);
		backgroundPanel.add(translationLabel, null);
		backgroundPanel.add(previousAudioButton, null);
		backgroundPanel.add(repeatButton, null);
		backgroundPanel.add(stopButton, null);
		backgroundPanel.add(playButton, null);
		backgroundPanel.add(pauseButton, null);
		backgroundPanel.add(nextAudioButton, null);
		backgroundPanel.add(searchField, null);
		backgroundPanel.add(seekSlider, null);
		backgroundPanel.add(volumeSlider, null);
		backgroundPanel.add(volumeIconButton, null);
		backgroundPanel.add(loadingLabel, null);
		textScrollPane.getViewport().add(textPane, null);
		
		// The text area sits below the two selector labels and above the transport controls.
		textScrollPane.setBounds(7, 72, 350, 322);
		textScrollPane.setFocusable(true);
		backgroundPanel.setSize(new Dimension(369, 566));
		
		menuBar.add(fileMenu);
		menuBar.add(bookmarksMenu);
		menuBar.add(duasMenu);
		menuBar.add(downloadAudioMenu);
		menuBar.add(languageMenu);
		menuBar.add(helpMenu);
		getContentPane().add(copyrightLabel, BorderLayout.SOUTH);
		fileMenu.add(gotoVerseItem);
		fileMenu.addSeparator();
		fileMenu.add(hideItem);
		fileMenu.add(exitItem);
		helpMenu.add(aboutItem);
		helpMenu.add(checkUpdateItem);
		helpMenu.addSeparator();
		helpMenu.add(moreDownloadsItem);
		downloadAudioMenu.add(downloadRecitationItem);
		languageMenu.add(arabicItem);
		languageMenu.add(englishItem);
		languageMenu.add(frenchItem);
		bookmarksMenu.add(allBookmarksMenu);
		bookmarksMenu.addSeparator();
		bookmarksMenu.add(addBookmarkItem);
		bookmarksMenu.add(manageBookmarksItem);
		duasMenu.add(quranicDuasItem);
		backgroundPanel.setOpaque(true);
		contentPanel.setLayout(contentLayout);
	}
	
	/**
	 * Registers the keyboard and window listeners, adds the built-in reciters, restores the saved
	 * settings with fallbacks, loads extra reciters, scans audio files and sizes and centers the
	 * window.
	 */
	private void initData() {
		addKeyListener(new KeyPressForwarder(this));
		backgroundPanel.addKeyListener(new KeyPressForwarder(this));
		textScrollPane.addKeyListener(new KeyPressForwarder(this));
		
		textPane.addKeyListener(new KeyPressForwarder(this));
		addWindowListener(this);
		
		BrowserLauncher.init();
		
		// The eight built-in reciters are added in parallel to names and codes. A code is also the
		// lower-cased folder name checked for mp3 files.
		reciterNames.addElement(messages.getString("Sudais_and_Saood"));
		reciterCodes.addElement("sudais");
		reciterNames.addElement(messages.getString("Abd_ul_Basit"));
		reciterCodes.addElement("abdulbasit");
		reciterNames.addElement(messages.getString("Mishary_Rashed_al"));
		reciterCodes.addElement("mishary");
		reciterNames.addElement(messages.getString("Ibrahim_Akhder"));
		reciterCodes.addElement("ibrahim");
		reciterNames.addElement(messages.getString("Mahmoud_Hosary"));
		reciterCodes.addElement("mahmoud");
		reciterNames.addElement(messages.getString("Zaki_Daghistani"));
		reciterCodes.addElement("zaki");
		reciterNames.addElement(messages.getString("Uthman_Siddiqi"));
		reciterCodes.addElement("uthmans");
		reciterNames.addElement(messages.getString("Tareq_Ibrahim"));
		reciterCodes.addElement("tareqi");
		
		try {
			// Closing does nothing by itself, so windowClosing decides between hiding to the tray
			// and iconifying; only windowClosed ends the process.
			setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
			this.setIconImage(new ImageIcon(getClass().getResource("/images/smallicon.png")).getImage());
			trayIcon = new TrayIcon(this);
			// Later close handling and the tray tooltip updates depend on this flag.
			trayAvailable = trayIcon.isTrayActive();
			previousSurahButton.setImage("/images/arrowleft-off.png");
			nextSurahButton.setImage("/images/arrowright-off.png");
			previousSurahButton.setBounds(new Rectangle(11, 44, 18, 19));
			nextSurahButton.setBounds(new Rectangle(337, 44, 18, 19));
			
			// Each stored setting is parsed separately, and a missing or malformed value falls
			// back to its default without affecting the others.
			try {
				reciterIndex = Integer.parseInt(QuranReciter.quranProps.getProperty("reciter", "0"));
			} catch (Exception e) {
				reciterIndex = 0;
			}
			
			try {
				surahIndex = Integer.parseInt(QuranReciter.quranProps.getProperty("surah", "0"));
			} catch (Exception e) {
				surahIndex = 0;
			}
			
			// A stored surah index greater than surahNames.length falls back to the first surah.
			if (surahIndex > surahNames.length) {
				surahIndex = 0;
			}
			
			try {
				repeatAudio = Integer.parseInt(QuranReciter.quranProps.getProperty("repeataudio", "0"));
			} catch (Exception e) {
				repeatAudio = 0;
			}
			
			if (repeatAudio == 1) {
				repeatButton.setImage("/images/repeat_down.png");
				repeatButton.setToolTipText(messages.getString("Switch_Off_Repeat"));
			} else {
				repeatButton.setImage("/images/repeat_up.png");
				repeatButton.setToolTipText(messages.getString("Switch_On_Repeat"));
			}

			// Builds the bookmark submenu and the bookmark arrays from the stored
			// bookmark0..bookmark19 properties.
			refreshBookmarksMenu();
			try {
				translationIndex = Integer.parseInt(QuranReciter.quranProps.getProperty("translation", "0"));
			} catch (Exception e) {
				translationIndex = 0;
			}
			
			if (translationIndex > surahNames.length) {
				translationIndex = 0;
			}
			
			try {
				arabicZoom = Integer.parseInt(QuranReciter.quranProps.getProperty("arabic_zoom", "28"));
			} catch (Exception e) {
				arabicZoom = 28;
			}
			
			// Stored zoom values above the maximums are clamped down: an arabic_zoom of 60 becomes
			// 45 and an english_zoom of 40 becomes 30.
			if (arabicZoom > 45) {
				arabicZoom = 45;
			}
			
			try {
				englishZoom = Integer.parseInt(QuranReciter.quranProps.getProperty("english_zoom", "12"));
			} catch (Exception e) {
				englishZoom = 12;
			}
			
			if (englishZoom > 30) {
				englishZoom = 30;
			}
			
			// The extra reciters must be loaded before the range check below, because a saved
			// index may point at one of them.
			loadReciters();
			if (reciterIndex >= reciterNames.size()) {
				reciterIndex = 0;
			}
			
			reciterList.setListData(reciterListData);
			reciterList.setSelectedIndex(reciterIndex);
			reciterScrollPane.setVisible(false);

			Vector lv = new Vector();
			for (int i = 0; i < translationNames.length; i++) {
				lv.addElement(translationNames[i]);
			}
			translationListData = lv;
			translationList.setListData(translationListData);
			translationList.setSelectedIndex(translationIndex);
			translationList.setBackground(new Color(244, 240, 188));
			translationList.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
			translationScrollPane.setVisible(false);
			
			// Must run after loadReciters so that audioAvailable has a row for every reciter, and
			// before refreshSurahList, which reads it.
			scanAudioFiles();
			refreshSurahList();

			reciterLabel.setBounds(new Rectangle(41, 8, 275, 22));
			surahLabel.setBounds(new Rectangle(42, 38, 275, 22));
			syncSelection();

			// Windows gets a 588-pixel frame height; every other platform gets 578.
			if (System.getProperty("os.name").startsWith("Windows")) {
				setBounds(new Rectangle(0, 0, 369, 588));
				setSize(369, 588);
			} else {
				setBounds(new Rectangle(0, 0, 369, 578));
				setSize(369, 578);
			}
			
			// Centers the window and clips it to the screen. On a 1366x768 screen a 369x588 frame
			// lands at ((1366-369)/2, (768-588)/2) = (498, 90).
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension size = getSize();
			if (size.height > screenSize.height) {
				size.height = screenSize.height;
			}
			if (size.width > screenSize.width) {
				size.width = screenSize.width;
			}

			setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the bookmark arrays back as properties bookmark0..bookmark19 by slot index, saves
	 * them and rebuilds the menu. Slots whose name is null or blank are written as empty strings,
	 * so removed bookmarks disappear from the stored list.
	 */
	public void saveBookmarks() {
		if (bookmarkNames == null) {
			return;
		}
		
		// Example: names "A", "", "B" in slots 0..2 store A's value, "", and B's value. The
		// refresh below then packs them into slots 0 and 1 with bookmarkCount 2.
		for (int i=0; i<20; i++) {
			if (bookmarkNames[i] != null) {
				if (bookmarkNames[i].trim().length() != 0) {
					QuranReciter.quranProps.setProperty("bookmark" + i, bookmarkValues[i]);
					continue;
				}
			}
			
			try {
				QuranReciter.quranProps.setProperty("bookmark" + i, "");
			} catch (Exception ee) {}
		}
		
		// Saves before the refresh, because the refresh reads the bookmarks back from the
		// properties.
		SettingsStore.saveProps();
		refreshBookmarksMenu();
	}
	
	// Bookmark values are stored as name:surah:translation:scroll
	public void refreshBookmarksMenu() {
		// The old items are removed first so a refresh never shows duplicates.
		allBookmarksMenu.removeAll();
		// Fresh 20-slot arrays on each refresh, so entries deleted from the properties do not
		// linger.
		bookmarkNames = new String[20];
		bookmarkValues = new String[20];
		String bookmarkValue = null;
		
		int c = 0;
		for (int i=0; i<20; i++) {
			try {
				bookmarkValue = QuranReciter.quranProps.getProperty("bookmark" + i, null);
			} catch (Exception ee) {
				bookmarkValue = null;
			}
			
			// Absent and blank slots are skipped without taking a packed index; slots 0 and 3
			// filled give packed indices 0 and 1.
			if ((bookmarkValue == null) || (bookmarkValue.trim().length() == 0)) {
				continue;
			}
			
			bookmarkValues[c] = bookmarkValue;
			String bookmarkName = bookmarkValue;
			
			try {
				// The menu label is the first ':'-separated token: "Morning:17:3:420" is shown as
				// "Morning". If tokenizing fails, the whole stored value is used as the name.
				bookmarkName = (new StringTokenizer(bookmarkValue, ":")).nextToken().trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			bookmarkNames[c] = bookmarkName;
			c++;
			JMenuItem btn = new JMenuItem(bookmarkName);
			// The item's action command defaults to its text, which onBookmarkSelected looks up in
			// bookmarkNames.
			btn.addActionListener(new ActionCommandListener(this));
			allBookmarksMenu.add(btn);
		}
		
		bookmarkCount = c;
	}
	
	// Extra reciters come from the "reciters" property as name:code pairs separated by commas
	public void loadReciters() {
		Vector lv = new Vector();
		for (int i = 0; i < reciterNames.size(); i++) {
			lv.addElement(reciterNames.elementAt(i));
		}
		
		reciterListData = lv;
		String reciterTokens = QuranReciter.quranProps.getProperty("reciters", "");
		// A blank property or one of a single character is ignored entirely.
		if ((reciterTokens != null) && (reciterTokens.trim().length() > 1)) {
			StringTokenizer tokenizer = new StringTokenizer(reciterTokens, ",");
			
			while (tokenizer.hasMoreTokens()) {
				String rt = tokenizer.nextToken().trim();
				// Entries of zero or one character are skipped. For "Name One:code1,Name
				// Two:code2" two reciters are added, and an entry without a ':' code is ignored.
				if ((rt.length() != 1) && (rt.length() != 0)) {
					StringTokenizer ut = new StringTokenizer(rt, ":");
					if (ut.hasMoreTokens()) {
						String reciterName = ut.nextToken();
						if (ut.hasMoreTokens()) {
							String reciterCode = ut.nextToken();
							// The duplicate check is by code, so a second entry with an existing
							// code and a different name is dropped.
							if (!reciterCodes.contains(reciterCode)) {
								reciterListData.addElement(reciterName);
								reciterNames.addElement(reciterName);
								reciterCodes.addElement(reciterCode);
							}
						}
					}
				}
			}
		}
		
		reciterList.setListData(reciterListData);
		// Reselects the current reciter in the rebuilt list.
		reciterList.setSelectedIndex(reciterIndex);
	}
	
	// Marks surahs whose NNN*.mp3 file exists in each reciter's folder
	public void scanAudioFiles() {
		// One row per reciter and one column per surah; a flag stays false unless a file below
		// proves otherwise.
		audioAvailable = new boolean[reciterNames.size()][114];
		
		File basePath = null;
		String[] files = null;
		String s = null;
		String reciterBasePath = System.getProperty("user.dir") + File.separatorChar + "recitation";
		for (int i = 0; i < reciterNames.size(); i++) {
			// Each reciter's folder is recitation/<code in lower case> under the working
			// directory.
			basePath = new File(reciterBasePath + File.separatorChar + String.valueOf(reciterCodes.elementAt(i)).toLowerCase());
			// mkdirs also creates "recitation" itself when it is absent.
			if (!basePath.exists()) {
				basePath.mkdirs();
			}
			
			// If the folder still does not exist after mkdirs, the reciter is skipped and its row
			// stays false.
			if (!basePath.exists()) {
				continue;
			}
			
			s = null;
			files = basePath.list();
			if (files == null) {
				continue;
			}
			
			for (int f = 0; f < files.length; f++) {
				try {
					// Only names whose text after the last '.' is exactly "mp3" count.
					s = files[f].substring(files[f].lastIndexOf('.') + 1);
					if (s.equals("mp3")) {
						// The first three characters give the surah number: "017.mp3" marks index
						// 16 and "114.mp3" marks 113. Names that are not numeric or are out of
						// range throw and are skipped.
						audioAvailable[i][Integer.parseInt(files[f].substring(0, 3)) - 1] = true;
					}
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Rebuilds the surah list for the current reciter, adding a localized "no audio" suffix to
	 * surahs without a file, then restores the selection and collapses the popup.
	 */
	public void refreshSurahList() {
		Vector rv = new Vector();
		
		for (int i = 0; i < surahNames.length; i++) {
			if (!audioAvailable[reciterIndex][i]) {
				rv.addElement((i + 1) + ". " + surahNames[i] + messages.getString("_No_Audio_"));
			} else {
				rv.addElement((i + 1) + ". " + surahNames[i]);
			}
		}
		
		surahListData = rv;
		surahList.setListData(surahListData);
		surahList.setSelectedIndex(surahIndex);
		// The list is built hidden and shrunk to the label's area; onSurahLabelClicked gives it
		// its popup size.
		surahScrollPane.setVisible(false);
		surahScrollPane.setBounds(new Rectangle(41, 28, 262, 22));
	}
	
	/**
	 * Closes all three popups and shows the search field again, which onTranslationLabelClicked
	 * hides because the translation popup covers its position.
	 */
	private void hideOverlays() {
		if (!searchField.isVisible()) {
			searchField.setVisible(true);
		}
		
		reciterScrollPane.setVisible(false);
		surahScrollPane.setVisible(false);
		translationScrollPane.setVisible(false);
	}

	/**
	 * The automatic update check runs on its own thread so the window is not held up while it
	 * works.
	 */
	public void windowOpened(WindowEvent e) {
		Thread updateThread = new Thread(new Runnable() {
			public void run() {
				new UpdateChecker(true, instance);
			}
		});
		updateThread.start();
	}

	/**
	 * Ends the process once the window is disposed; closing alone does not reach here because of
	 * DO_NOTHING_ON_CLOSE.
	 */
	public void windowClosed(WindowEvent e) {
		System.exit(0);
	}

	public void windowClosing(WindowEvent e) {
		hideOverlays();
		// On Windows or Linux with a working tray icon the window is hidden and the tray menu
		// refreshed; otherwise it is only minimized.
		if ((System.getProperty("os.name").startsWith("Windows") || System.getProperty("os.name").startsWith("Linux")) && trayAvailable){
			setVisible(false);
			trayIcon.refreshMenu();
		} else {
			setState(Frame.ICONIFIED);
		}
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * A new reciter changes which surahs have audio, so the surah list is relabeled before
	 * syncSelection re-renders. Playing audio is not stopped here.
	 */
	public void onReciterSelected(MouseEvent e) {
		hideOverlays();
		// Clicking the already selected reciter just closes the popup.
		if (reciterList.getSelectedIndex() != reciterIndex) {
			reciterIndex = reciterList.getSelectedIndex();
			refreshSurahList();
			syncSelection();
		}
	}

	/**
	 * Hides the other popups before opening the reciter list at its popup size, so only one popup
	 * is visible at a time.
	 */
	public void onReciterLabelClicked(MouseEvent e) {
		hideOverlays();
		reciterScrollPane.setBounds(new Rectangle(43, 12, 262, 171));
		reciterScrollPane.setVisible(true);
	}

	public void onReciterListEnter(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void onReciterListExit(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void onSurahLabelClicked(MouseEvent e) {
		hideOverlays();
		surahScrollPane.setBounds(new Rectangle(43, 41, 262, 241));
		surahScrollPane.setVisible(true);
	}

	public void onSurahListEnter(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void onSurahListExit(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * On a different surah, any audio not in state 3 is stopped before the page is re-rendered for
	 * the new index.
	 */
	public void onSurahSelected(MouseEvent e) {
		hideOverlays();
		int index = surahList.getSelectedIndex();
		if (surahIndex != index) {
			surahIndex = surahList.getSelectedIndex();
			if (audioPlayer != null) {
				if (audioPlayer.playState != 3) {
					audioPlayer.stop();
					stopAudio();
				}
			}
			syncSelection();
		}
	}

	public void onPanelClicked(MouseEvent e) {
		hideOverlays();
	}

	public void onHoverEnter(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void onHoverExit(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void onNextSurahClicked(MouseEvent e) {
		hideOverlays();
		
		// Wraps from the last surah (113) back to the first, matching the 114 columns of
		// audioAvailable.
		surahIndex++;
		if (surahIndex > 113) {
			surahIndex = 0;
		}
		
		if (audioPlayer != null) {
			if (audioPlayer.playState != 3) {
				audioPlayer.stop();
				stopAudio();
			}
		}
		syncSelection();
	}

	public void onNextSurahHover(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void onNextSurahExit(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void onPreviousSurahClicked(MouseEvent e) {
		hideOverlays();
		
		// Wraps from the first surah to the last (113).
		surahIndex--;
		if (surahIndex < 0) {
			surahIndex = 113;
		}
		if (audioPlayer != null) {
			if (audioPlayer.playState != 3) {
				audioPlayer.stop();
				stopAudio();
			}
		}
		syncSelection();
	}

	/**
	 * Central refresh after any state change. It selects the three lists, saves the indices,
	 * relabels the selectors, resets the transport images and seek slider, waits for the previous
	 * render and starts a new one.
	 */
	public void syncSelection() {
		reciterList.setSelectedIndex(reciterIndex);
		surahList.setSelectedIndex(surahIndex);
		translationList.setSelectedIndex(translationIndex);
		// The indices are saved on every call, including zoom and language changes that leave them
		// unchanged.
		QuranReciter.quranProps.setProperty("reciter", "" + reciterIndex);
		QuranReciter.quranProps.setProperty("surah", "" + surahIndex);
		QuranReciter.quranProps.setProperty("translation", "" + translationIndex);
		SettingsStore.saveProps();
		reciterLabel.setText(messages.getString("Reciter_") + reciterList.getSelectedValue());
		surahLabel.setText(messages.getString("Surah_") + surahList.getSelectedValue());
		translationLabel.setText(" " + translationList.getSelectedValue());
		
		seekSlider.setValue(0);
		// Both branches leave the seek slider disabled and stop and pause dimmed; only the play
		// image and tooltip show whether audio exists.
		if (!audioAvailable[reciterIndex][surahIndex]) {
			seekSlider.setEnabled(false);
			previousAudioButton.setImage("/images/prev.png");
			stopButton.setImage("/images/stop_off.png");
			playButton.setImage("/images/play_off.png");
			pauseButton.setImage("/images/pause_off.png");
			nextAudioButton.setImage("/images/next.png");
			playButton.setToolTipText(messages.getString("Play_No_Audio"));
		} else {
			seekSlider.setEnabled(false);
			previousAudioButton.setImage("/images/prev.png");
			stopButton.setImage("/images/stop_off.png");
			playButton.setImage("/images/play.png");
			pauseButton.setImage("/images/pause_off.png");
			nextAudioButton.setImage("/images/next.png");
			playButton.setToolTipText(messages.getString("Play"));
		}
		
		// Joining the previous render before starting another keeps renders in call order, because
		// two threads never call setText at the same time.
		if (renderThread != null) {
			try {
				renderThread.join();
			} catch (Exception e) {}
		}
		
		renderThread = new Thread(new Runnable() {
			public void run() {
				renderPage();
			}
		});
		renderThread.start();
	}
	
	public void onNextArrowPressed(MouseEvent e) {
		nextSurahButton.setImage("/images/arrowright-down.png");
	}

	public void onNextArrowReleased(MouseEvent e) {
		nextSurahButton.setImage("/images/arrowright-off.png");
	}

	public void onPreviousArrowPressed(MouseEvent e) {
		previousSurahButton.setImage("/images/arrowleft-down.png");
	}

	public void onPreviousArrowReleased(MouseEvent e) {
		previousSurahButton.setImage("/images/arrowleft-off.png");
	}

	public void onExit(ActionEvent e) {
		// The process ends only when the user answers yes; any other choice leaves the window as
		// it is.
		if (JOptionPane.showOptionDialog(this, messages.getString("Are_you_sure_you_want"), messages.getString("Exit_Qirat_Quran"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null) == JOptionPane.YES_OPTION) {
			System.exit(0);
		}
	}

	public void onInfoEnter(MouseEvent e) {
		zoomInfoButton.setImage("/images/sched_info_big.png");
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void onInfoExit(MouseEvent e) {
		zoomInfoButton.setImage("/images/sched_info.png");
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void onZoomInEnter(MouseEvent e) {
		zoomInButton.setImage("/images/sched_add_big.png");
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void onZoomInExit(MouseEvent e) {
		zoomInButton.setImage("/images/sched_add.png");
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void onZoomMinusEnter(MouseEvent e) {
		zoomMinusButton.setImage("/images/sched_minus_big.png");
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void onZoomMinusExit(MouseEvent e) {
		zoomMinusButton.setImage("/images/sched_minus.png");
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void onMobileEnter(MouseEvent e) {
		mobileQuranButton.setImage("/images/mobiquran_big.png");
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
	public void onMobileExit(MouseEvent e) {
		mobileQuranButton.setImage("/images/mobiquran_small.png");
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Opens a download web page in the system browser; launch failures are ignored.
	 */
	public void onMobileClicked(MouseEvent e) {
		try {
			BrowserLauncher.openUrl("http://www.reciter-app.example/mobile/download_mobile.php?ref=qirat");
		} catch (Exception ee) {}
	}
	public void onPrayerTimesClicked(MouseEvent e) {
		try {
			BrowserLauncher.openUrl("http://www.reciter-app.example/mobile/prayertimes/download.php?ref=qirat");
		} catch (Exception ee) {}
	}
	public void onPrayerEnter(MouseEvent e) {
		prayerTimesButton.setImage("/images/mobisalat_big.png");
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
	public void onPrayerExit(MouseEvent e) {
		prayerTimesButton.setImage("/images/mobisalat_small.png");
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	public void onZoomInIconEnter(MouseEvent e) {
		zoomInIconButton.setImage("/images/zoomin_big.png");
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void onZoomInIconExit(MouseEvent e) {
		zoomInIconButton.setImage("/images/zoomin.png");
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void onZoomOutEnter(MouseEvent e) {
		zoomOutButton.setImage("/images/zoomout_big.png");
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void onZoomOutExit(MouseEvent e) {
		zoomOutButton.setImage("/images/zoomout.png");
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Each click lowers both sizes by one point within their minimums: 28/12 becomes 27/11, and at
	 * 15/3 nothing changes. The values are saved and the page re-rendered.
	 */
	public void onZoomOutClicked(MouseEvent e) {
		hideOverlays();
		if (arabicZoom > 15) {
			arabicZoom--;
		}
		
		if (englishZoom > 3) {
			englishZoom--;
		}
		
		QuranReciter.quranProps.setProperty("english_zoom", String.valueOf(englishZoom));
		QuranReciter.quranProps.setProperty("arabic_zoom", String.valueOf(arabicZoom));
		SettingsStore.saveProps();
		syncSelection();
	}

	public void onMousePressIgnored(MouseEvent e) {
	}

	public void onMouseReleaseIgnored(MouseEvent e) {
	}

	public void onMouseClickIgnored(MouseEvent e) {
	}

	/**
	 * Each click raises both sizes by one point within the 45/30 maximums, saves them and
	 * re-renders through syncSelection.
	 */
	public void onZoomInClicked(MouseEvent e) {
		hideOverlays();
		if (arabicZoom < 45) {
			arabicZoom++;
		}
		
		if (englishZoom < 30) {
			englishZoom++;
		}
		
		QuranReciter.quranProps.setProperty("english_zoom", String.valueOf(englishZoom));
		QuranReciter.quranProps.setProperty("arabic_zoom", String.valueOf(arabicZoom));
		SettingsStore.saveProps();
		syncSelection();
	}

	public void onOverlayClick(MouseEvent e) {
		hideOverlays();
	}

	public void onOverlayPress(MouseEvent e) {
		hideOverlays();
	}

	public void onTranslationEnter(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void onTranslationExit(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Hides the search field while the translation popup is open, because the popup's bounds
	 * overlap it; hideOverlays shows the field again.
	 */
	public void onTranslationLabelClicked(MouseEvent e) {
		hideOverlays();
		searchField.setVisible(false);
		translationScrollPane.setBounds(new Rectangle(180, 430, 148, 80));
		translationScrollPane.setVisible(true);
	}

	/**
	 * Only a real change of translation triggers a re-render.
	 */
	public void onTranslationSelected(MouseEvent e) {
		hideOverlays();
		if (translationList.getSelectedIndex() != translationIndex) {
			translationIndex = translationList.getSelectedIndex();
			syncSelection();
		}
	}

	public void onPreviousPressed(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			previousAudioButton.setImage("/images/prev_down.png");
			contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}

	public void onPreviousReleased(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			previousAudioButton.setImage("/images/prev.png");
			contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Goes to the previous surah with wraparound, stops current audio and re-renders. If the new
	 * surah has audio it starts playing at once, while the render is still running on its own
	 * thread.
	 */
	public void onPreviousClicked(MouseEvent e) {
		scrollTarget = 0;
		surahIndex--;
		
		if (surahIndex < 0) {
			surahIndex = 113;
		}
		if (audioPlayer != null) {
			if (audioPlayer.playState != 3) {
				audioPlayer.stop();
				stopAudio();
			}
		}
		
		syncSelection();
		if (audioAvailable[reciterIndex][surahIndex]) {
			onPlayCurrentSurah(e);
		}
	}
	
	public void onRepeatEnter(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void onRepeatExit(MouseEvent e) {
		contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Toggles the repeat flag, saves it as "repeataudio" and swaps the image and tooltip to the
	 * new state.
	 */
	public void onRepeatClicked(MouseEvent e) {
		if (repeatAudio == 1) {
			repeatAudio = 0;
			QuranReciter.quranProps.setProperty("repeataudio", "0");
			SettingsStore.saveProps();
			repeatButton.setImage("/images/repeat_up.png");
			repeatButton.setToolTipText(messages.getString("Switch_On_Repeat"));
		} else {
			repeatAudio = 1;
			QuranReciter.quranProps.setProperty("repeataudio", "1");
			SettingsStore.saveProps();
			repeatButton.setImage("/images/repeat_down.png");
			repeatButton.setToolTipText(messages.getString("Switch_Off_Repeat"));
		}
	}
	
	public void onStopEnter(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState != 3) {
					stopButton.setImage("/images/stop_down.png");
					contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
			}
		}
	}

	public void onStopExit(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState != 3) {
					stopButton.setImage("/images/stop.png");
					contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		}
	}

	/**
	 * Stops only when audio exists for the selection and the player is not in state 3. It dims
	 * stop and pause, restores play, resets the seek slider and tooltip.
	 */
	public void onStopClicked(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState != 3) {
					audioPlayer.stop();
					playButton.setImage("/images/play.png");
					stopButton.setImage("/images/stop_off.png");
					pauseButton.setImage("/images/pause_off.png");
					seekSlider.setEnabled(false);
					seekSlider.setValue(0);
					if (trayAvailable) {
						trayIcon.setToolTip("Qir'at Quran Reciter");
					}
				}
			}
		}
	}

	public void onPlayEnter(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState == 1) {
					return;
				}
			}
			playButton.setImage("/images/play_down.png");
			contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}
	
	public void onPlayExit(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState == 1) {
					return;
				}
			}
			playButton.setImage("/images/play.png");
			contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Handles play for the current selection. State 1 returns at once, state 2 resumes the
	 * existing player, and anything else creates a new player on the file for this surah.
	 */
	public void onPlayCurrentSurah(MouseEvent e) {
		if (audioPlayer != null) {
			if (audioPlayer.playState == 1) {
				return;
			}
		}
		
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (trayAvailable) {
				// The tray tooltip gets the 1-based surah number and name appended to a localized
				// prefix.
				trayIcon.setToolTip(messages.getString("Qir_at_Quran_Reciter") + (surahIndex + 1) + ". " + surahNames[surahIndex] + "]");
			}
			
			if (audioPlayer != null) {
				if (audioPlayer.playState == 2) {
					audioPlayer.resume();
					playButton.setImage("/images/play_over.png");
					stopButton.setImage("/images/stop.png");
					pauseButton.setImage("/images/pause.png");
					return;
				}
			}
			
			// audio files are named by the three-digit surah number
			String number = "";
			// The file name is the 1-based number padded to three digits: index 8 gives "009", 98
			// gives "099", 99 gives "100".
			if (surahIndex <= 8) {
				number = "00" + (surahIndex + 1);
			} else if (surahIndex <= 98) {
				number = "0" + (surahIndex + 1);
			} else {
				number = "" + (surahIndex + 1);
			}
			
			// The path follows the layout scanAudioFiles reads: recitation/<code>/NNN.mp3 under
			// the working directory.
			String audioFileName = System.getProperty("user.dir") + File.separatorChar + "recitation" + File.separatorChar + String.valueOf(reciterCodes.elementAt(reciterIndex)).toLowerCase() + File.separatorChar + number + ".mp3";
			// scanAudioFiles accepts any mp3 starting with the three digits, but playback needs
			// exactly NNN.mp3, so a mismatch shows the error dialog instead.
			if (!new File(audioFileName).exists()) {
				JOptionPane.showOptionDialog(this, messages.getString("Error_while_playing"), messages.getString("Error_playing_Audio"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, null, null);
				return;
			}
			startAudio(audioFileName);
		}
	}
	
	public void onPauseEnter(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState == 1) {
					pauseButton.setImage("/images/pause_down.png");
					contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
			}
		}
	}
	public void onPauseExit(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState == 1) {
					pauseButton.setImage("/images/pause.png");
					contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		}
	}
	
	/**
	 * Pauses only while the player is in state 1, then lights play and stop so either can follow.
	 */
	public void onPauseClicked(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState == 1) {
					audioPlayer.pause();
					playButton.setImage("/images/play.png");
					pauseButton.setImage("/images/pause_over.png");
					stopButton.setImage("/images/stop.png");
					if (trayAvailable) {
						trayIcon.setToolTip(messages.getString("Qir_at_Quran_Reciter") + (surahIndex + 1) + ". " + surahNames[surahIndex] + "]");
					}
				}
			}
		}
	}
	public void onNextEnter(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			nextAudioButton.setImage("/images/next_down.png");
			contentPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}
	
	public void onNextExit(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			nextAudioButton.setImage("/images/next.png");
			contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	/**
	 * Goes to the next surah with wraparound and stops the player without resetting the buttons
	 * itself; syncSelection resets them, and playback restarts if the new surah has audio.
	 */
	public void onNextClicked(MouseEvent e) {
		scrollTarget = 0;
		surahIndex++;
		if (surahIndex > 113) {
			surahIndex = 0;
		}
		
		if (audioPlayer != null) {
			if (audioPlayer.playState != 3) {
				audioPlayer.stop();
			}
		}
		
		syncSelection();
		if (audioAvailable[reciterIndex][surahIndex]) {
			onPlayCurrentSurah(e);
		}
	}

	/**
	 * The localized placeholder text is cleared on focus; typed text is kept.
	 */
	public void onSearchFocusGained(FocusEvent e) {
		if (searchField.getText().equals(messages.getString("Search_Quran"))) {
			searchField.setText("");
		}
	}

	/**
	 * An empty or blank field gets the placeholder back when focus leaves.
	 */
	public void onSearchFocusLost(FocusEvent e) {
		if (searchField.getText().trim().length() == 0) {
			searchField.setText(messages.getString("Search_Quran"));
		}
	}

	public void onPreviousAudioPressed(MouseEvent e) {
		scrollTarget = 0;
		hideOverlays();
		previousAudioButton.setImage("/images/prev_down.png");
	}

	public void onPreviousAudioReleased(MouseEvent e) {
		previousAudioButton.setImage("/images/prev.png");
	}

	public void onStopPressed(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState != 3) {
					hideOverlays();
					stopButton.setImage("/images/stop_down.png");
				}
			}
		}
	}

	public void onStopReleased(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState != 3) {
					stopButton.setImage("/images/stop.png");
				}
			}
		}
	}

	public void onPlayPressed(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState == 1) {
					return;
				}
			}
			
			hideOverlays();
			playButton.setImage("/images/play_down.png");
		}
	}

	public void onPlayReleased(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState == 1) {
					return;
				}
			}
			
			playButton.setImage("/images/play.png");
		}
	}

	public void onPausePressed(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState == 1) {
					hideOverlays();
					pauseButton.setImage("/images/pause_down.png");
				}
			}
		}
	}

	public void onPauseReleased(MouseEvent e) {
		if (audioAvailable[reciterIndex][surahIndex]) {
			if (audioPlayer != null) {
				if (audioPlayer.playState == 1) {
					pauseButton.setImage("/images/pause.png");
				}
			}
		}
	}

	public void onNextPressed(MouseEvent e) {
		scrollTarget = 0;
		hideOverlays();
		nextAudioButton.setImage("/images/next_down.png");
	}

	public void onNextReleased(MouseEvent e) {
		nextAudioButton.setImage("/images/next.png");
	}

	public void onOverlayHide(MouseEvent e) {
		hideOverlays();
	}

	/**
	 * Saves each new volume value and applies it to the current player if one exists.
	 */
	public void onVolumeChanged(ChangeEvent e) {
		QuranReciter.quranProps.setProperty("volumeLevel", String.valueOf(volumeSlider.getValue()));
		SettingsStore.saveProps();
		if (audioPlayer != null) {
			audioPlayer.setVolume(volumeSlider.getValue());
		}
	}
	
	/**
	 * Replaces audioPlayer with a new player for the file and starts it. The volume is given to
	 * the constructor and set again after restart.
	 */
	public void startAudio(String fileName) {
		try {
			audioPlayer = new AudioPlayer(fileName, this, volumeSlider.getValue());
			audioPlayer.restart();
			audioPlayer.setVolume(volumeSlider.getValue());
			
			playButton.setImage("/images/play_over.png");
			stopButton.setImage("/images/stop.png");
			pauseButton.setImage("/images/pause.png");
		} catch (Exception e) {
			JOptionPane.showOptionDialog(this, messages.getString("Error_while_playing"), messages.getString("Error_playing_Audio"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, null, null);
			e.printStackTrace();
		}
	}
	
	/**
	 * Shared stop path used when the selection changes: it acts only on a player not in state 3,
	 * and resets the buttons, seek slider and tray tooltip.
	 */
	public void stopAudio() {
		if (audioPlayer != null) {
			if (audioPlayer.playState != 3) {
				audioPlayer.stop();
				playButton.setImage("/images/play.png");
				stopButton.setImage("/images/stop_off.png");
				pauseButton.setImage("/images/pause_off.png");
				seekSlider.setEnabled(false);
				seekSlider.setValue(0);
				if (trayAvailable) {
					trayIcon.setToolTip("Qir'at Quran Reciter");
				}
			}
		}
	}
	
	public void onSeekChanged(ChangeEvent e) {
		// Position as a whole percentage of the byte length, computed in float so the division is
		// not truncated to 0: 1,500,000 of 6,000,000 gives 25%.
		int per = (int) ((float) audioPlayer.getPosition() / audioPlayer.getLengthBytes() * 100.0F);
		seekSlider.setToolTipText(per + "%");
	}
	
	/**
	 * Pauses only a player that is neither in state 3 nor already in state 2.
	 */
	public void onPauseToggle(MouseEvent e) {
		if (audioPlayer != null) {
			if (audioPlayer.playState != 3) {
				if (audioPlayer.playState != 2) {
					audioPlayer.pause();
				}
			}
		}
	}
	
	/**
	 * Resumes, jumps to the slider's 0..300 value, then applies the current volume again.
	 */
	public void onSeekReleased(MouseEvent e) {
		if (audioPlayer != null) {
			if (audioPlayer.playState != 3) {
				audioPlayer.resume();
				audioPlayer.seekTo(seekSlider.getValue());
				audioPlayer.setVolume(volumeSlider.getValue());
			}
		}
	}
	
	public void onSearchKey(KeyEvent e) {
		// Enter with non-blank text opens the online search page in the browser. The keyword is
		// URL-encoded as UTF-8, so "mercy of" is sent as "mercy+of".
		if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (searchField.getText().trim().length() != 0)) {
			try {
				BrowserLauncher.openUrl("http://www.reciter-app.example/search.php?chapter=&translator=5&search=1&start=0&search_word=all&keyword=" + URLEncoder.encode(searchField.getText().trim(), "UTF-8"));
			} catch (Exception ee) {}
		}
	}
	
	/**
	 * Same hide-or-iconify rule as windowClosing, but the popups are left open.
	 */
	public void onWindowCloseAction(ActionEvent e) {
		if ((System.getProperty("os.name").startsWith("Windows") || System.getProperty("os.name").startsWith("Linux")) && trayAvailable) {
			setVisible(false);
			trayIcon.refreshMenu();
		} else {
			setState(Frame.ICONIFIED);
		}
	}

	/**
	 * setBounds after pack replaces the packed size with a fixed 410x154, and then the dialog is
	 * centered. Because it is modal, this call returns only after the dialog closes.
	 */
	public void onShowAbout(ActionEvent e) {
		AboutDialog ab = new AboutDialog();
		ab.setModal(true);
		ab.pack();
		ab.setBounds(0, 0, 410, 154);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = ab.getSize();
		if (size.height > screenSize.height) {
			size.height = screenSize.height;
		}
		if (size.width > screenSize.width) {
			size.width = screenSize.width;
		}
		
		ab.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		ab.setVisible(true);
	}

	/**
	 * Unlike windowOpened, the check runs on the calling thread.
	 */
	public void onCheckUpdate(ActionEvent e) {
		new UpdateChecker(false, instance);
	}

	public void onNoopAction(ActionEvent e) {
	}

	public void onDownloadsPage(ActionEvent e) {
		try {
			BrowserLauncher.openUrl("http://www.reciter-app.example/alldownloads.php");
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}
	
	public void onMinimizeKey(KeyEvent e) {
		// getModifiers must equal META_MASK exactly, so Meta+M minimizes but Meta+Shift+M does
		// not.
		if (e.getModifiers() == InputEvent.META_MASK) {
			if (e.getKeyCode() == KeyEvent.VK_M) {
				setState(Frame.ICONIFIED);
			}
		}
	}
	
	/**
	 * Switches to Arabic: it sets the default locale, reloads the bundle, saves the choice,
	 * applies the Arabic fonts and then relabels everything. The fonts come before relabeling so
	 * the new text is drawn with them.
	 */
	public void onArabicSelected(ActionEvent e) {
		Locale.setDefault(new Locale("ar"));
		messages = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
		QuranReciter.quranProps.setProperty("language", "ar");
		SettingsStore.saveProps();
		useArabicFonts();
		applyLocalizedStrings();
		arabicItem.setState(true);
		englishItem.setState(false);
		frenchItem.setState(false);
	}
	
	/**
	 * Same sequence as the Arabic switch with English, the English font set and "en" stored.
	 */
	public void onEnglishSelected(ActionEvent e) {
		Locale.setDefault(Locale.ENGLISH);
		messages = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
		QuranReciter.quranProps.setProperty("language", "en");
		SettingsStore.saveProps();
		useEnglishFonts();
		applyLocalizedStrings();
		arabicItem.setState(false);
		englishItem.setState(true);
		frenchItem.setState(false);
	}
	
	/**
	 * French keeps the English font set; only the bundle and the stored code differ.
	 */
	public void onFrenchSelected(ActionEvent e) {
		Locale.setDefault(Locale.FRENCH);
		messages = ResourceBundle.getBundle("resources.StringResource", Locale.getDefault());
		QuranReciter.quranProps.setProperty("language", "fr");
		SettingsStore.saveProps();
		useEnglishFonts();
		applyLocalizedStrings();
		arabicItem.setState(false);
		englishItem.setState(false);
		frenchItem.setState(true);
	}
	
	/**
	 * Applies the plain font to the menus and their items and the bold font to the three selector
	 * labels; useArabicFonts sets the same components.
	 */
	private void useEnglishFonts() {
		fileMenu.setFont(englishFontPlain);
		bookmarksMenu.setFont(englishFontPlain);
		duasMenu.setFont(englishFontPlain);
		downloadAudioMenu.setFont(englishFontPlain);
		languageMenu.setFont(englishFontPlain);
		helpMenu.setFont(englishFontPlain);
		gotoVerseItem.setFont(englishFontPlain);
		hideItem.setFont(englishFontPlain);
		exitItem.setFont(englishFontPlain);
		aboutItem.setFont(englishFontPlain);
		checkUpdateItem.setFont(englishFontPlain);
		moreDownloadsItem.setFont(englishFontPlain);
		downloadRecitationItem.setFont(englishFontPlain);
		arabicItem.setFont(englishFontPlain);
		englishItem.setFont(englishFontPlain);
		frenchItem.setFont(englishFontPlain);
		allBookmarksMenu.setFont(englishFontPlain);
		addBookmarkItem.setFont(englishFontPlain);
		manageBookmarksItem.setFont(englishFontPlain);
		quranicDuasItem.setFont(englishFontPlain);
		reciterLabel.setFont(englishFontBold);
		surahLabel.setFont(englishFontBold);
		translationLabel.setFont(englishFontBold);
	}
	
	private void useArabicFonts() {
		fileMenu.setFont(arabicFontPlain);
		bookmarksMenu.setFont(arabicFontPlain);
		duasMenu.setFont(arabicFontPlain);
		downloadAudioMenu.setFont(arabicFontPlain);
		languageMenu.setFont(arabicFontPlain);
		helpMenu.setFont(arabicFontPlain);
		gotoVerseItem.setFont(arabicFontPlain);
		hideItem.setFont(arabicFontPlain);
		exitItem.setFont(arabicFontPlain);
		aboutItem.setFont(arabicFontPlain);
		checkUpdateItem.setFont(arabicFontPlain);
		moreDownloadsItem.setFont(arabicFontPlain);
		downloadRecitationItem.setFont(arabicFontPlain);
		arabicItem.setFont(arabicFontPlain);
		englishItem.setFont(arabicFontPlain);
		frenchItem.setFont(arabicFontPlain);
		allBookmarksMenu.setFont(arabicFontPlain);
		addBookmarkItem.setFont(arabicFontPlain);
		manageBookmarksItem.setFont(arabicFontPlain);
		quranicDuasItem.setFont(arabicFontPlain);
		reciterLabel.setFont(arabicFontBold);
		surahLabel.setFont(arabicFontBold);
		translationLabel.setFont(arabicFontBold);
	}
	
	/**
	 * Opens the recitation download window at a fixed 576x414, not resizable, centered on screen.
	 */
	public void onRecitationDownloads(ActionEvent e) {
		RecitationDownloadFrame rdf = new RecitationDownloadFrame(this);
		rdf.setBounds(0, 0, 576, 414);
		rdf.setResizable(false);
		rdf.setIconImage(new ImageIcon(getClass().getResource("/images/smallicon.png")).getImage());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = rdf.getSize();
		if (size.height > screenSize.height) {
			size.height = screenSize.height;
		}
		if (size.width > screenSize.width) {
			size.width = screenSize.width;
		}
		rdf.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		rdf.setVisible(true);
	}
	
	public void onNoopMouse(MouseEvent e) {}
	
	public void onIgnoredAction(ActionEvent e) {}
	
	/**
	 * Opens a modal dialog for a new bookmark, sized 410x65 and centered. The call returns after
	 * the dialog closes.
	 */
	public void onAddBookmark(ActionEvent e) {
		AddBookmarkDialog ab = new AddBookmarkDialog(this);
		ab.setModal(true);
		ab.pack();
		ab.setBounds(0, 0, 410, 65);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = ab.getSize();
		if (size.height > screenSize.height) {
			size.height = screenSize.height;
		}
		
		if (size.width > screenSize.width) {
			size.width = screenSize.width;
		}
		
		ab.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		ab.setVisible(true);
	}
	
	/**
	 * Restores a bookmark by its menu text. The stored value "name:surah:translation:scroll" is
	 * split on ':', and each part present replaces the current surah index, translation index and
	 * scroll target before re-rendering.
	 */
	public void onBookmarkSelected(ActionEvent e) {
		String cmd = e.getActionCommand();
		int ti = translationIndex;
		int si = surahIndex;
		int so = 0;
		
		try {
			// If no name matches, slot 0's value is used.
			int bookmarkIndex = 0;
			for (int i=0; i<20; i++) {
				if ((bookmarkNames[i] != null) && (bookmarkNames[i].equals(cmd))) {
					bookmarkIndex = i;
					break;
				}
			}
			
			String bv = bookmarkValues[bookmarkIndex];
			StringTokenizer tk = new StringTokenizer(bv, ":");
			// Skips the name token. Parsing stops at the first bad token, so the parts before it
			// apply and the rest keep their defaults: the current surah, the current translation
			// and a scroll of 0.
			tk.nextToken();
			if (tk.hasMoreTokens()) {
				// The surah token is a zero-based index used as is: "Morning:17:3:420" gives
				// surahIndex 17, translationIndex 3 and scrollTarget 420.
				si = Integer.parseInt(tk.nextToken());
			}
			
			if (tk.hasMoreTokens()) {
				ti = Integer.parseInt(tk.nextToken().trim());
			}
			
			if (tk.hasMoreTokens()) {
				so = Integer.parseInt(tk.nextToken().trim());
			}
		} catch (Exception ee) {}
		
		surahIndex = si;
		translationIndex = ti;
		// renderPage applies the scroll value after layout and then clears it.
		scrollTarget = so;
		syncSelection();
	}
	
	/**
	 * Opens the modal bookmark manager at 282x313, centered; the call returns after the dialog
	 * closes.
	 */
	public void onManageBookmarks(ActionEvent e) {
		ManageBookmarksDialog mb = new ManageBookmarksDialog(this);
		mb.setModal(true);
		mb.pack();
		mb.setBounds(0, 0, 282, 313);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = mb.getSize();
		if (size.height > screenSize.height) {
			size.height = screenSize.height;
		}
		
		if (size.width > screenSize.width) {
			size.width = screenSize.width;
		}
		
		mb.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		mb.setVisible(true);
	}
	
	/**
	 * The dua browser is a frame, not a modal dialog, so this method returns as soon as it is
	 * shown.
	 */
	public void onDuasSelected(ActionEvent e) {
		DuaBrowserFrame duaFrame = new DuaBrowserFrame(this);
		duaFrame.pack();
		duaFrame.setBounds(0, 0, 282, 363);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = duaFrame.getSize();
		if (size.height > screenSize.height) {
			size.height = screenSize.height;
		}
		
		if (size.width > screenSize.width) {
			size.width = screenSize.width;
		}
		
		duaFrame.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		duaFrame.setVisible(true);
	}
	
	/**
	 * Only the up and down arrows are handled; the event is consumed so the component does not
	 * handle the same key again.
	 */
	public void onKeyNavigate(KeyEvent e) {
		if ((e.getKeyCode() == KeyEvent.VK_DOWN) || (e.getKeyCode() == KeyEvent.VK_UP)) {
			scrollByKey(e);
			e.consume();
		}
	}
	
	public void scrollByKey(KeyEvent e) {
		try {
			if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				// Each arrow press moves the text by one block increment; the scroll bar keeps the
				// new value within its range.
				textScrollPane.getVerticalScrollBar().setValue(textScrollPane.getVerticalScrollBar().getValue() + textScrollPane.getVerticalScrollBar().getBlockIncrement());
			} else if (e.getKeyCode() == KeyEvent.VK_UP) {
				textScrollPane.getVerticalScrollBar().setValue(textScrollPane.getVerticalScrollBar().getValue() - textScrollPane.getVerticalScrollBar().getBlockIncrement());
			}
			
			e.consume();
		} catch (Exception ee) {}
	}
	
	/**
	 * Opens the modal go-to-verse dialog at 410x65, centered; the call returns after the dialog
	 * closes.
	 */
	public void onGotoVerse(ActionEvent e) {
		GotoVerseDialog gv = new GotoVerseDialog(this);
		gv.setModal(true);
		gv.pack();
		gv.setBounds(0, 0, 410, 65);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = gv.getSize();
		if (size.height > screenSize.height) {
			size.height = screenSize.height;
		}
		
		if (size.width > screenSize.width) {
			size.width = screenSize.width;
		}
		
		gv.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		gv.setVisible(true);
	}
}
