// Writes the Quran text that the program reads from its classpath: <out>/<code>/<n>.txt for
// n = 1..114, UTF-8, one verse a line, from the chapters of the quran-json package.
const fs = require('fs');
const path = require('path');
const [chapters, out] = process.argv.slice(2);
// code: [folder of the package (empty for the Arabic chapters), field of each verse]. No package
// served here holds the translators' texts of the codes with no field: their files are blank
// placeholders, one empty line a verse.
const sources = {
  arabic: ['', 'text'],
  transliteration: ['', 'transliteration'],
  french: ['fr', 'translation'],
  indonesian: ['id', 'translation'],
  spanish: ['es', 'translation'],
  turkish: ['tr', 'translation'],
  ahmed: ['', ''],
  jalandhry: ['', ''],
  mkhan: ['', ''],
  yusufali: ['', ''],
  pickthal: ['', ''],
  shakir: ['', ''],
  german: ['', ''],
  malayu: ['', ''],
};
// Swing's HTML view finds no break point in a verse line where the rub el hizb sign U+06DE is
// joined to the word after it, the sajdah sign U+06E9 to the word before it, or a small high pause
// mark U+06D6..U+06DC follows a shadda and its vowel: a space parts the first two, a zero width
// joiner the third. Every letter and mark stays.
const breakable = (text) => text.replace(/\u06DE(?=\S)/g, '\u06DE ').replace(/(\S)\u06E9/g, '$1 \u06E9')
  .replace(/(\u0651[\u064B-\u0650])(?=[\u06D6-\u06DC])/g, '$1\u200D');
for (const [code, [lang, field]] of Object.entries(sources)) {
  fs.mkdirSync(path.join(out, code), { recursive: true });
  for (let n = 1; n <= 114; n++) {
    const chapter = JSON.parse(fs.readFileSync(path.join(chapters, lang, n + '.json'), 'utf8'));
    const lines = chapter.verses.map((verse) => (field ? breakable(verse[field].replace(/\s*\n\s*/g, ' ')) : ''));
    fs.writeFileSync(path.join(out, code, n + '.txt'), lines.join('\n') + '\n');
  }
}
