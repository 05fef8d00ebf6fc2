package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

class Lexer {
    private static final int NO_STATE = -1;
    private static final int ZZ_BUFFERSIZE = 16384;

    /**
    * Removes backslash escapes, keeping each escaped character.
    */
    private static String unescape(String s) {
        StringBuffer str = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\\' && i + 1 < s.length())
                i++;
            str.append(s.charAt(i));
        }
        return str.toString();
    }

    /**
    * The packed character translation table.
    */
    private static final String ZZ_CMAP_PACKED = "";
    /**
    * ZZ_CMAP[c] is the character class of input character c.
    */
    private static final char ZZ_CMAP[] = unpackCharMap(ZZ_CMAP_PACKED);
    /**
    * ZZ_ROWMAP[i] is the index of the row for state <tt>i</tt> in <tt>ZZ_TRANS</tt>.
    */
    private static final int ZZ_ROWMAP[] = {};
    /**
    * ZZ_TRANS is a two-dimensional array that maps <tt>row, column</tt> pairs to
    * <tt>nextState</tt>.
    */
    private static final String ZZ_TRANS_PACKED = "";
    private static final int ZZ_TRANS[] = buildTransitions();
    /**
    * The character translation table used by the scanner
    */
    private char[] zzCMap = ZZ_CMAP;
    /**
    * The input device
    */
    private Reader zzReader;
    private char zzBuffer[] = new char[ZZ_BUFFERSIZE];
    /**
    * Start of the current token in the buffer.
    */
    private int zzStartRead;
    /**
    * The position up to which the internal buffer is read from the reader
    */
    private int zzReadTo;
    /**
    * End of the last accepted match in the buffer.
    */
    private int zzMatchEnd;
    /**
    * Scan position saved across buffer refills.
    */
    private int zzCurrentPos;
    /**
    * For marking a specific position in the buffer
    */
    private int zzMark;
    Lexer(InputStream in) {
        this(new InputStreamReader(in));
    }

    private static int[] buildTransitions() {
        int[] transition = new int[36];
        unpackRows(ZZ_TRANS_PACKED, 0, transition);
        return transition;
    }
    private static int unpackRows(String flatStrings, int i, int[] row) {
        int j = 0;
        int length = flatStrings.length();
        while (j < length) {
            int numRows = flatStrings.charAt(j++);
            int value = flatStrings.charAt(j++);
            value--;
            do {
                row[i++] = value;
            } while (--numRows > 0);
        }
        return i;
    }

    /**
    * Unpacks the run-length encoded character translation table.
    */
    private static char[] unpackCharMap(String charMap) {
        int numRows = 64 * 1024;
        char[] row = new char[numRows];
        int j = 0, value;
        int str = 0;
        while (str < 26) {
            int count = charMap.charAt(str++);
            value = charMap.charAt(str++);
            do {
                row[j++] = (char)value;
            } while (--count > 0);
        }
        return row;
    }

    /**
    * Refills the input buffer.
    *
    * @return <code>false</code>, iff there was new input.
    *
    * @exception IOException if any I/O-Error occurs
    */
    private boolean zzRefill() throws java.io.IOException {
        /* first: make room (if you can) */
        if (zzStartRead > 0) {
            System.arraycopy(zzBuffer, zzStartRead,
                    zzBuffer, 0,
                    zzReadTo - zzStartRead);
            /* translate stored positions */
            zzReadTo -= zzStartRead;
            zzCurrentPos -= zzStartRead;
            zzMatchEnd -= zzStartRead;
            zzMark -= zzStartRead;
            zzStartRead = 0;
        }
        /* is the buffer big enough? */
        if (zzCurrentPos >= zzBuffer.length) {
            /* if not: blow it up */
            char newBuffer[] = new char[zzCurrentPos * 2];
            System.arraycopy(zzBuffer, 0, newBuffer, 0, zzBuffer.length);
            zzBuffer = newBuffer;
        }
        /* finally: fill the buffer with new input */
        int numRead = zzReader.read(zzBuffer, zzReadTo,
                zzBuffer.length - zzReadTo);
        if (numRead < 0)
            return true;
        else {
            zzReadTo += numRead;
            return false;
        }
    }

    private final void zzSetState(int start_state) {
        zzLexicalState = start_state;
    }
    private final String yytext() {
        return (new String(zzBuffer, zzStartRead, zzMatchEnd - zzStartRead));
    }
    private final int yylength() {
        return zzMatchEnd - zzStartRead;
    }
    /* error codes */
    private static final int ZZ_UNKNOWN_ERROR = 0;
    private static final int ZZ_BAD_STATE = 1;
    private static final int ZZ_NO_MATCH = 2;
    private static final int ZZ_PUSHBACK_2BIG = 3;
    private static final String ZZ_ERROR_MSG_FINAL[] = {
    "Unkown internal scanner error",
    "Internal error: unknown state",
    "Error: could not match input",
    "Error: pushback value was too large"};
    /**
    * ZZ_ATTRIBUTE[aState] contains the attributes of state <code>aState</code>
    */
    private static final byte ZZ_ATTRIBUTE[] = {};
    /**
    * The current state of the scanner
    */
    private int zzState;
    /**
    * The initial lexical state.
    */
    public static final int YYINITIAL = 0;
    /**
    * The current lexical state.
    */
    private int zzLexicalState = YYINITIAL;

    /**
    * zzAtEOF == true <=> the scanner has returned a value for EOF already.
    */
    private boolean zzAtEOF;

    private static void runDemo(String args[]) {
        try {
            InputStream input;
            if (args.length > 0) {
                File file = new File(args[0]);
                if (!file.exists())
                    throw new IOException("Could not find " + args[0]);
                if (!file.canRead())
                    throw new IOException("Could not open " + args[0]);
                input = new FileInputStream(file);
            } else {
                input = System.in;
            }
            Lexer lexer = new Lexer(input);
            String t = null;
            while ((t = lexer.nextToken()) != null)
                System.out.println(t);
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
    * Creates a new scanner
    * There is also a java.io.InputStream version of this constructor.
    *
    * @param   in  the java.io.Reader to read input from.
    */
    Lexer(Reader in) {
        this.zzReader = in;
    }
    public String nextToken() throws java.io.IOException {
        /* local copies of fields for the scan loop */
        int zzInput;
        int zzAction;
        /* cached fields: */
        int zzCurrentPosL;
        int zzMarkedPosL;
        int zzEndReadL = zzReadTo;
        char[] zzBufferL = zzBuffer;
        char[] zzCMapL = zzCMap;
        int[] zzTransL = ZZ_TRANS;
        int[] zzRowMapL = ZZ_ROWMAP;
        byte[] zzAttrL = ZZ_ATTRIBUTE;
        while (true) {
            zzMarkedPosL = zzMatchEnd;
            zzAction = -1;
            zzStartRead = zzMarkedPosL;
            zzCurrentPos = zzMarkedPosL;
            zzCurrentPosL = zzMarkedPosL;
            zzState = zzLexicalState;
            while (true) {
                if (zzCurrentPosL < zzEndReadL)
                    zzInput = zzBufferL[zzCurrentPosL++];
                else if (zzAtEOF) {
                    zzInput = -1;
                    break;
                } else {
                    zzCurrentPos = zzCurrentPosL;
                    zzMatchEnd = zzMarkedPosL;
                    boolean eof = zzRefill();
                    /* get translated positions and possibly new buffer */
                    zzCurrentPosL = zzCurrentPos;
                    zzMarkedPosL = zzMatchEnd;
                    zzBufferL = zzBuffer;
                    zzEndReadL = zzReadTo;
                    if (eof) {
                        zzInput = -1;
                        break;
                    } else {
                        zzInput = zzBufferL[zzCurrentPosL++];
                    }
                }
                int zzNext = zzTransL[zzRowMapL[zzState] + zzCMapL[zzInput]];
                if (zzNext == -1) {
                    break;
                }
                zzState = zzNext;
                int zzAttributes = zzAttrL[zzState];
                if ((zzAttributes & 1) == 1) {
                    zzAction = zzState;
                    zzMarkedPosL = zzCurrentPosL;
                    if ((zzAttributes & 8) == 8) {
                        break;
                    }
                }
            }
            /* store back cached position */
            zzMatchEnd = zzMarkedPosL;
            /* run the action of the last accepting state */
            switch (zzAction) {
                /********** terminal states for semantic actions: **********/
                case 0:
                case 4:
                case 1:
                case 9:
                    return unescape(yytext());
                case 12:
                case 8:
                case 10:
                case 13:
                    return unescape(yytext().substring(1, yytext().length() - 1));
                case 17:
                case 15:
                case 16:
                case 2:
                case 3:
                    break;
                default:
                    if (zzInput == -1 && zzStartRead == zzCurrentPos) {
                        zzAtEOF = true;
                        return null;
                    } else {
                        zzScanError(ZZ_NO_MATCH);
                    }
            }
        }
    }

    /**
    * Reports an error that occured while scanning or if an internal error occured.
    *
    * @param   errorCode  the code of the errormessage to display
    */
    private void zzScanError(int errorCode) {
        String message;
        try {
            message = ZZ_ERROR_MSG_FINAL[errorCode];
        } catch (ArrayIndexOutOfBoundsException e) {
            message = ZZ_ERROR_MSG_FINAL[ZZ_UNKNOWN_ERROR];
        }
        throw new Error(message);
    }
    /**
    * Pushes the specified amount of characters back into the input stream.
    *
    * Please note: Since the current state is preserved, the DFA might match
    * immediately (send a token) after this method has been called.
    *
    * @param number  the number of characters to be read again.
    * This number must not be greater than yylength()!
    */
    private void zzPushback(int number) {
        if (number > yylength())
            zzScanError(ZZ_PUSHBACK_2BIG);
        zzMatchEnd -= number;
    }
}
