/*
 * Maps string keys to the English text shown in the application's menus, dialogs, tooltips,
 * reciter and translation choices, chapter titles (in English and in transliterated form) and
 * download status labels. The table is handed to the standard ListResourceBundle, which reads it
 * through getContents and answers lookups such as getString by exact, case-sensitive key. The
 * class name has no locale suffix, so ResourceBundle.getBundle falls back to it when no more
 * specific bundle matches the requested locale. Callers must pass keys spelled exactly as listed,
 * including any leading space.
 */
package resources;

import java.util.ListResourceBundle;

/**
 * This is the base bundle, and ResourceBundle.getBundle creates it by reflection. That depends on
 * the implicit public no-argument constructor, on the class staying public, and on it keeping this
 * name in this package. A locale-suffixed bundle in the same package is chosen over this one for a
 * matching locale and uses it as its parent, so any key missing there falls through to the value
 * here. A key absent from the whole chain makes getString throw MissingResourceException.
 */
public class StringResource extends ListResourceBundle
{
	/**
	 * Each inner array is one pair: element 0 is the lookup key and element 1 the text. A null key
	 * or value makes ListResourceBundle throw NullPointerException when it builds its lookup map,
	 * and a key listed twice resolves to the later pair's value. Matching is exact, so
	 * "Next_Surah" and "Next_surah" are separate entries with different text, and " Downloading"
	 * matches only with its leading space. A key need not equal its text: "Download_Audio" yields
	 * "Audio". Padding such as "  Goto  " or " Reciter: " and the line break in the
	 * "Qir_at_Quran_Reciter" value are part of the text.
	 */
	private static final Object[][] contents = new String[][]
		{
				//BEGIN
				{"Verse_not_found", // key
				"Verse not found" // value
				},
				{"Incorrect_verse",
					"Incorrect verse number supplied"},
				{"Cancel",
					"Cancel"},
				{"Goto",
					"  Goto  "},
				{"Enter_Bookmark",
					"Enter Bookmark Description"},
				{"Add_Bookmark",
					"Add Bookmark"},
				{"Goto_Verse_",
					"Goto Verse:"},
				{"Qir_at_Quran_Reciter",
					"Qir'at Quran Reciter\nPlaying ["},
				{"Quran_Reciter",
					"Quran Reciter"},
				{"Error_playing_Audio",
					"Error playing Audio"},
				{"Error_while_playing", "Error while playing the selected sound file, please make sure that the Audio files have been installed correctly"},
				{"Search_Quran",
					"Search Quran"},
				{"Switch_Off_Repeat",
					"Switch Off Repeat Audio Recitation"},
				{"Switch_On_Repeat",
					"Switch On Repeat Audio Recitation"},
				{"Exit_Qirat_Quran",
					"Exit Qirat Quran Reciter"},
				{"Are_you_sure_you_want",
					"Are you sure you want to exit the program?"},
				{"Play",
					"Play"},
				{"Play_No_Audio",
					"Play [No Audio Available]"},
				{"Surah_",
					"Surah:"},
				{"Reciter_",
					" Reciter: "},
                {"_No_Audio_",
                    " [No Audio]"},
				{"Mishary_Rashed_al", // key
				"Mishary Rashed al-Efasy" // value
				},
				{"Abd_ul_Basit", // key
				"Abd-ul-Basit" // value
				},
				{"Zaki_Daghistani", // key
				"Zaki Daghistani" // value
				},
				{"Uthman_Siddiqi", // key
				"Uthman Siddiqi" // value
				},
				{"Tareq_Ibrahim", // key
				"Tareq Ibrahim" // value
				},
				{"Ibrahim_Akhder", // key
				"Ibrahim Akhder" // value
				},
				{"Mahmoud_Hosary", // key
				"Mahmoud Al-Hosary" // value
				},
				{"Ramadan_Sabbagh", // key
				"Ramadan Al-Sabbagh" // value
				},
				{"Sudais_and_Saood", // key
				"Sudais and Saood Shuraim" // value
				},
				{"Jump_to_a_particular", // key
				"Jump to a particular verse" // value
				},
				{"Goto_Verse", // key
				"Goto Verse" // value
				},
				{"All_Bookmarks", // key
				"All Bookmarks" // value
				},
				{"Qur_anic_Duas", // key
				"Qur'anic Duas" // value
				},
				{"Duas", // key
				"Duas" // value
				},
				{"Manage_Bookmarks", // key
				"Manage Bookmarks" // value
				},
				{"Bookmarks", // key
				"Bookmarks" // value
				},
				{"Print_Surah", // key
				"Print Surah" // value
				},
				{"Download_Recitation", // key
				"Download Recitation Files" // value
				},
				{"Download_Audio", // key
				"Audio" // value
				},
				{"Exit", // key
				"Exit" // value
				},
				{"Hide", // key
				"Hide" // value
				},
				{"More_Downloads", // key
				"More Downloads" // value
				},
				{"Check_for_update", // key
				"Check for update" // value
				},
				{"Loading_surah_please",
					"Loading surah, please wait..." // value
				},
				{"Set_Volume",
					"Set Volume" // value
				},
				{"Slide_to_rewind_or",
					"Slide to rewind or forward audio" // value
				},
				{"Enter_keyword_to",
					"Enter keyword to search online" // value
				},
				{"Next_Surah",
					"Next Surah" // value
				},
				{"Pause",
					"Pause" // value
				},
				{"Stop",
					"Stop" // value
				},
				{"Previous_Surah",
					"Previous Surah" // value
				},
				{"Click_to_change",
					"Click to change translation" // value
				},
				{"No_Translation",
					"No Translation" // value
				},
				{"Zoom_Out",
					"Zoom Out" // value
				},
				{"Zoom_In",
					"Zoom In" // value
				},
				{"Get_Prayer_Times_for",
					"Get Prayer Times for Mobiles" // value
				},
				{"Get_Quran_for_Mobiles",
					"Get Quran for Mobiles" // value
				},
				{"About_Qir_at_Quran",
					"About Qir'at Quran Reciter for PCs" // value
				},
				{"Copyrights_2007",
					"Copyrights 2007 reciterapp.example All rights reserved." // value
				},
				{"Arial",
					"Arial" // value
				},
				{"Help",
					"Help" // value
				},
				{"File",
					"File" // value
				},
				{"Previous_surah",
					"Previous surah" // value
				},
				{"Next_surah",
					"Next surah" // value
				},
				{"Click_to_select_surah",
					"Click to select surah" // value
				},
				{"Click_to_select",
					"Click to select reciter" // value
				},
				{"Turkish",
					"Turkish" // value
				},
				{"Spanish",
					"Spanish" // value
				},
				{"Malayu",
					"Malayu" // value
				},
				{"Indonesian",
					"Indonesian" // value
				},
				{"German",
					"German" // value
				},
				{"French",
					"French" // value
				},
				{"Transliteration",
					"Transliteration" // value
				},
				{"English_Shakir",
					"English: Shakir" // value
				},
				{"English_Pickthal",
					"English: Pickthal" // value
				},
				{"English_Yusuf_Ali",
					"English: Yusuf Ali" // value
				},
				{"English_Mohsin_Khan",
					"English: Mohsin Khan" // value
				},
				{"Urdu_Jalandhry",
					"Urdu: Jalandhry" // value
				},
				{"Urdu_Ahmed_Ali",
					"Urdu: Ahmed Ali" // value
				},
				{"The_Mankind",
					"The Mankind" // value
				},
				{"The_Day_Break",
					"The Day Break" // value
				},
				{"Absoluteness",
					"Absoluteness" // value
				},
				{"The_Flame",
					"The Flame" // value
				},
				{"The_Succour",
					"The Succour" // value
				},
				{"The_Disbelievers",
					"The Disbelievers" // value
				},
				{"Abundance",
					"Abundance" // value
				},
				{"Alms_Giving",
					"Alms Giving" // value
				},
				{"Quraish",
					"Quraish" // value
				},
				{"The_Elephant",
					"The Elephant" // value
				},
				{"The_Traducer",
					"The Traducer" // value
				},
				{"The_Declining_Day",
					"The Declining Day" // value
				},
				{"Competition",
					"Competition" // value
				},
				{"The_Calamity",
					"The Calamity" // value
				},
				{"The_Chargers",
					"The Chargers" // value
				},
				{"The_Earthquake",
					"The Earthquake" // value
				},
				{"The_Clear_Proof",
					"The Clear Proof" // value
				},
				{"The_Power",
					"The Power" // value
				},
				{"The_Clot",
					"The Clot" // value
				},
				{"The_Fig",
					"The Fig" // value
				},
				{"Solace",
					"Solace" // value
				},
				{"The_Morning_Hours",
					"The Morning Hours" // value
				},
				{"The_Night",
					"The Night" // value
				},
				{"The_Sun",
					"The Sun" // value
				},
				{"The_City",
					"The City" // value
				},
				{"The_Dawn",
					"The Dawn" // value
				},
				{"The_Overwhelming",
					"The Overwhelming" // value
				},
				{"The_Most_High",
					"The Most High" // value
				},
				{"The_Morning_Star",
					"The Morning Star" // value
				},
				{"The_Mansions_Of_The",
					"The Mansions Of The Stars" // value
				},
				{"The_Sundering",
					"The Sundering, Splitting Open" // value
				},
				{"Defrauding",
					"Defrauding" // value
				},
				{"The_Cleaving",
					"The Cleaving" // value
				},
				{"The_Overthrowing",
					"The Overthrowing" // value
				},
				{"He_Frowned",
					"He Frowned" // value
				},
				{"Those_Who_Drag_Forth",
					"Those Who Drag Forth" // value
				},
				{"The_Tidings",
					"The Tidings" // value
				},
				{"The_Emissaries",
					"The Emissaries" // value
				},
				{"The_Man",
					"The Man" // value
				},
				{"The_Rising_Of_The",
					"The Rising Of The Dead" // value
				},
				{"The_Cloaked_One",
					"The Cloaked One" // value
				},
				{"The_Enshrouded_One",
					"The Enshrouded One" // value
				},
				{"The_Jinn",
					"The Jinn" // value
				},
				{"Nooh",
					"Nooh" // value
				},
				{"The_Ascending",
					"The Ascending Stairways" // value
				},
				{"The_Reality",
					"The Reality" // value
				},
				{"The_Pen",
					"The Pen" // value
				},
				{"The_Sovereignty",
					"The Sovereignty" // value
				},
				{"Banning",
					"Banning" // value
				},
				{"Divorce",
					"Divorce" // value
				},
				{"Mutual_Disillusion",
					"Mutual Disillusion" // value
				},
				{"The_Hypocrites",
					"The Hypocrites" // value
				},
				{"The_Congregation",
					"The Congregation, Friday" // value
				},
				{"The_Ranks",
					"The Ranks" // value
				},
				{"She_That_Is_To_Be",
					"She That Is To Be Examined" // value
				},
				{"Exile",
					"Exile" // value
				},
				{"She_That_Disputes",
					"She That Disputes" // value
				},
				{"The_Iron",
					"The Iron" // value
				},
				{"The_Event_The",
					"The Event, The Inevitable" // value
				},
				{"The_Beneficient",
					"The Beneficient" // value
				},
				{"The_Moon",
					"The Moon" // value
				},
				{"The_Star",
					"The Star" // value
				},
				{"Mount_Sinai",
					"Mount Sinai" // value
				},
				{"The_Winnowing_Winds",
					"The Winnowing Winds" // value
				},
				{"Qaf",
					"Qaf" // value
				},
				{"The_Private",
					"The Private Apartments" // value
				},
				{"The_Victory",
					"The Victory" // value
				},
				{"Muhammad",
					"Muhammad" // value
				},
				{"The_Wind_curved",
					"The Wind-curved Sandhills" // value
				},
				{"Crouching",
					"Crouching" // value
				},
				{"The_Smoke",
					"The Smoke" // value
				},
				{"Ornaments_Of_Gold",
					"Ornaments Of Gold" // value
				},
				{"Council_Consultation",
					"Council, Consultation" // value
				},
				{"Explained_In_Detail",
					"Explained In Detail" // value
				},
				{"The_Forgiver",
					"The Forgiver" // value
				},
				{"The_Troops",
					"The Troops" // value
				},
				{"Sad",
					"Sad" // value
				},
				{"Those_Who_Set_The",
					"Those Who Set The Ranks" // value
				},
				{"Ya_Seen",
					"Ya Seen" // value
				},
				{"Originator",
					"Originator" // value
				},
				{"Saba",
					"Saba" // value
				},
				{"The_Coalition",
					"The Coalition" // value
				},
				{"The_Prostration",
					"The Prostration" // value
				},
				{"Luqman",
					"Luqman" // value
				},
				{"The_Romans",
					"The Romans" // value
				},
				{"The_Spider",
					"The Spider" // value
				},
				{"The_Story",
					"The Story" // value
				},
				{"The_Ant",
					"The Ant" // value
				},
				{"The_Poets",
					"The Poets" // value
				},
				{"The_Standard",
					"The Standard" // value
				},
				{"The_Light",
					"The Light" // value
				},
				{"The_Believers",
					"The Believers" // value
				},
				{"The_Pilgrimage",
					"The Pilgrimage" // value
				},
				{"The_Prophets",
					"The Prophets" // value
				},
				{"Taha",
					"Taha" // value
				},
				{"Mary",
					"Mary" // value
				},
				{"The_Cave",
					"The Cave" // value
				},
				{"The_Night_Journey",
					"The Night Journey" // value
				},
				{"The_Bee",
					"The Bee" // value
				},
				{"Stoneland_Rock_City",
					"Stoneland, Rock City, Al-hijr Valley" // value
				},
				{"Abraham",
					"Abraham" // value
				},
				{"The_Thunder",
					"The Thunder" // value
				},
				{"Joseph",
					"Joseph" // value
				},
				{"Hud",
					"Hud" // value
				},
				{"Jonah",
					"Jonah" // value
				},
				{"Repentance",
					"Repentance" // value
				},
				{"Spoils_Of_War_Booty",
					"Spoils Of War, Booty" // value
				},
				{"The_Heights",
					"The Heights" // value
				},
				{"The_Cattle",
					"The Cattle" // value
				},
				{"The_Table_Spread",
					"The Table Spread" // value
				},
				{"The_Women",
					"The Women" // value
				},
				{"The_Family_Of_Imran",
					"The Family Of Imran" // value
				},
				{"The_Cow",
					"The Cow" // value
				},
				{"The_Opening",
					"The Opening" // value
				},
				{"An_Nas",
					"An-Nas" // value
				},
				{"Al_Falaq",
					"Al-Falaq" // value
				},
				{"Al_Ikhlas",
					"Al-Ikhlas" // value
				},
				{"Al_Masad",
					"Al-Masad" // value
				},
				{"An_Nasr",
					"An-Nasr" // value
				},
				{"Al_Kafirun",
					"Al-Kafirun" // value
				},
				{"Al_Kauthar",
					"Al-Kauthar" // value
				},
				{"Al_Maun",
					"Al-Maun" // value
				},
				{"Al_Fil",
					"Al-Fil" // value
				},
				{"Al_Humazah",
					"Al-Humazah" // value
				},
				{"Al_Asr",
					"Al-Asr" // value
				},
				{"At_Takathur",
					"At-Takathur" // value
				},
				{"Al_Qariah",
					"Al-Qariah" // value
				},
				{"Al_Adiyat",
					"Al-Adiyat" // value
				},
				{"Al_Zalzalah",
					"Al-Zalzalah" // value
				},
				{"Al_Baiyinah",
					"Al-Baiyinah" // value
				},
				{"Al_Qadr",
					"Al-Qadr" // value
				},
				{"Al_Alaq",
					"Al-Alaq" // value
				},
				{"At_Tin",
					"At-Tin" // value
				},
				{"Al_Inshirah",
					"Al-Inshirah" // value
				},
				{"Ad_Duha",
					"Ad-Duha" // value
				},
				{"Al_Lail",
					"Al-Lail" // value
				},
				{"Ash_Shams",
					"Ash-Shams" // value
				},
				{"Al_Balad",
					"Al-Balad" // value
				},
				{"Al_Fajr",
					"Al-Fajr" // value
				},
				{"Al_Ghashiyah",
					"Al-Ghashiyah" // value
				},
				{"Al_Ala",
					"Al-Ala" // value
				},
				{"At_Tariq",
					"At-Tariq" // value
				},
				{"Al_Buruj",
					"Al-Buruj" // value
				},
				{"Al_Inshiqaq",
					"Al-Inshiqaq" // value
				},
				{"Al_Mutaffifin",
					"Al-Mutaffifin" // value
				},
				{"AL_Infitar",
					"AL-Infitar" // value
				},
				{"At_Takwir",
					"At-Takwir" // value
				},
				{"Abasa",
					"Abasa" // value
				},
				{"An_Naziat",
					"An-Naziat" // value
				},
				{"An_Naba",
					"An-Naba" // value
				},
				{"Al_Mursalat",
					"Al-Mursalat" // value
				},
				{"Al_Insan",
					"Al-Insan" // value
				},
				{"Al_Qiyamah",
					"Al-Qiyamah" // value
				},
				{"Al_Muddaththir",
					"Al-Muddaththir" // value
				},
				{"Al_Muzzammil",
					"Al-Muzzammil" // value
				},
				{"Al_Jinn",
					"Al-Jinn" // value
				},
				{"Nuh",
					"Nuh" // value
				},
				{"Al_Maarij",
					"Al-Maarij" // value
				},
				{"Al_Haqqah",
					"Al-Haqqah" // value
				},
				{"Al_Qalam",
					"Al-Qalam" // value
				},
				{"Al_Mulk",
					"Al-Mulk" // value
				},
				{"At_Tahrim",
					"At-Tahrim" // value
				},
				{"At_Talaq",
					"At-Talaq" // value
				},
				{"At_Taghabun",
					"At-Taghabun" // value
				},
				{"Al_Munafiqun",
					"Al-Munafiqun" // value
				},
				{"Al_Jumuah",
					"Al-Jumuah" // value
				},
				{"As_Saff",
					"As-Saff" // value
				},
				{"Al_Mumtahinah",
					"Al-Mumtahinah" // value
				},
				{"Al_Hashr",
					"Al-Hashr" // value
				},
				{"Al_Mujadilah",
					"Al-Mujadilah" // value
				},
				{"Al_Hadid",
					"Al-Hadid" // value
				},
				{"Al_Waqiah",
					"Al-Waqiah" // value
				},
				{"Al_Rahman",
					"Al-Rahman" // value
				},
				{"Al_Qamar",
					"Al-Qamar" // value
				},
				{"An_Najm",
					"An-Najm" // value
				},
				{"At_Tur",
					"At-Tur" // value
				},
				{"Az_Zariya",
					"Az-Zariya" // value
				},
				{"Al_Hujrat",
					"Al-Hujrat" // value
				},
				{"Al_Fath",
					"Al-Fath" // value
				},
				{"Al_Ahqaf",
					"Al-Ahqaf" // value
				},
				{"Al_Jathiya",
					"Al-Jathiya" // value
				},
				{"Ad_Dukhan",
					"Ad-Dukhan" // value
				},
				{"Az_Zukhruf",
					"Az-Zukhruf" // value
				},
				{"Ash_Shura",
					"Ash-Shura" // value
				},
				{"Fussilat",
					"Fussilat" // value
				},
				{"Ghafir",
					"Ghafir" // value
				},
				{"Az_Zumar",
					"Az-Zumar" // value
				},
				{"As_Saffat",
					"As-Saffat" // value
				},
				{"Ya_Sin",
					"Ya-Sin" // value
				},
				{"Fatir",
					"Fatir" // value
				},
				{"Al_Ahzab",
					"Al-Ahzab" // value
				},
				{"As_Sajdah",
					"As-Sajdah" // value
				},
				{"Ar_Rum",
					"Ar-Rum" // value
				},
				{"Al_Ankabut",
					"Al-Ankabut" // value
				},
				{"Al_Qasas",
					"Al-Qasas" // value
				},
				{"An_Naml",
					"An-Naml" // value
				},
				{"Ash_Shuara",
					"Ash-Shuara" // value
				},
				{"Al_Furqan",
					"Al-Furqan" // value
				},
				{"An_Nur",
					"An-Nur" // value
				},
				{"Al_Muminun",
					"Al-Muminun" // value
				},
				{"Al_Hajj",
					"Al-Hajj" // value
				},
				{"Al_Anbiya",
					"Al-Anbiya" // value
				},
				{"Ta_Ha",
					"Ta-Ha" // value
				},
				{"Maryam",
					"Maryam" // value
				},
				{"Al_Kahf",
					"Al-Kahf" // value
				},
				{"Al_Isra",
					"Al-Isra" // value
				},
				{"An_Nahl",
					"An-Nahl" // value
				},
				{"Al_Hijr",
					"Al-Hijr" // value
				},
				{"Ibrahim",
					"Ibrahim" // value
				},
				{"Ar_Rad",
					"Ar-Rad" // value
				},
				{"Yusuf",
					"Yusuf" // value
				},
				{"Yunus",
					"Yunus" // value
				},
				{"At_Taubah",
					"At-Taubah" // value
				},
				{"Al_Anfal",
					"Al-Anfal" // value
				},
				{"Al_Araf",
					"Al-Araf" // value
				},
				{"Al_Anam",
					"Al-Anam" // value
				},
				{"Al_Maidah",
					"Al-Maidah" // value
				},
				{"An_Nisa",
					"An-Nisa" // value
				},
				{"Al_Imran",
					"Al-Imran" // value
				},
				{"Al_Baqarah",
					"Al-Baqarah" // value
				},
				{"Al_Fatihah",
					"Al-Fatihah" // value
				},
				{"Bookmark_Added",
					"Bookmark Added" // value
				},
				{"Bookmark_added",
					"Bookmark added successfully" // value
				},
				{"Cannot_Add_Bookmark",
					"Cannot Add Bookmark" // value
				},
				{"You_cannot_add_more",
					"You cannot add more bookmarks, please delete a few in order to add more" // value
				},
				{"Add",
					"  Add  " // value
				},
				{"Description_",
					"Description:" // value
				},
				{"QuranReciter",
					"QuranReciter" // value
				},
				{"for_Windows_Mac_OS_X",
					"for Windows, Mac OS X, Solaris and Linux" // value
				},
				{"The_Quranic_data_and",
					"The Quranic data and its English translations have been certified by Darussalam" // value
				},
				{"Close",
					"Close" // value
				},
				{"Dua_s_in_the_Noble",
					"Dua's in the Noble Qur'an" // value
				},
				{"Supplication",
					"Supplication Categories" // value
				},
				{"Others",
					"Others" // value
				},
				{"Protection",
					"Protection" // value
				},
				{"Thanks",
					"Thanks" // value
				},
				{"Knowledge",
					"Knowledge" // value
				},
				{"Provisions",
					"Provisions" // value
				},
				{"Family",
					"Family" // value
				},
				{"Forgiveness",
					"Forgiveness" // value
				},
				{"Guidance",
					"Guidance" // value
				},
				{"Patience",
					"Patience" // value
				},
				{"Praise",
					"Praise" // value
				},
				{"Submission",
					"Submission" // value
				},
				{"Faith",
					"Faith" // value
				},
				{"Delete_Bookmark",
					"Delete Bookmark" // value
				},
				{"Arabic",
					"Arabic" // value
				},
				{"English",
					"English" // value
				},
				{"French",
					"French" // value
				},
				{"Language",
					"Language" // value
				},
                {" Downloading",
                    " Downloading" // value
                },
                {" Paused",
                    " Paused" // value
                },
                {" Complete",
                    " Complete" // value
                },
                {" Cancelled",
                    " Cancelled" // value
                },
				{" Error_Connecting", // key
				" Error Connecting" // value
				},
                {" Not_Downloaded",
                    " Not Downloaded" // value
                },
				{"Download",
					"Download" // value
				},
				{"Cancel_downloads",
					"Cancel downloads" // value
				},
				{"Are_you_sure_you_want1",
					"Are you sure you want to cancel downloading the file?" // value
				},
				{"Resume",
					"Resume" // value
				},
				{"Error_deleting_file",
					"Error deleting file" // value
				},
				{"File_could_not_be",
					"File could not be deleted. Please make sure its not being used and that you have the relevant permissions." // value
				},
                {"Delete_file",
                    "Delete file" // value
                },
                {"Cancel_download",
                    "Cancel download" // value
                },
                {"Delete",
                    "Delete" // value
                },
				{"Manage_Recitation",
					"Manage Recitation Files" // value
				},
				{"Recitation_Download",
					"Recitation Download Manager" // value
				},
				{"Select_Reciter_",
					"Select Reciter: " // value
				},
		};

	/**
	 * ListResourceBundle calls this to get the pairs it loads into its lookup map, and lookups are
	 * then answered from that map. Row order does not affect lookup, except that a repeated key
	 * keeps its last value. The array is created as String[][] but typed as Object[][], so storing
	 * a non-String element through this reference throws ArrayStoreException.
	 */
	public Object[][] getContents()
	{
		// Returns the single static array itself rather than a copy. Every caller receives the
		// same instance, so a change any caller makes to its rows alters this shared table.
		return contents;
	}
}
