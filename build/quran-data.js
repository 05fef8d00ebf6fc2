// Writes the Quran text that the program reads from its classpath: <out>/<code>/<n>.txt for
// n = 1..114, UTF-8, one verse a line, from the chapters of the quran-json package.
const fs = require('fs');
const path = require('path');
const [chapters, out] = process.argv.slice(2);
// code: [folder of the package (empty for the Arabic chapters), field of each verse]
const sources = {
  arabic: ['', 'text'],
  transliteration: ['', 'transliteration'],
  french: ['fr', 'translation'],
  indonesian: ['id', 'translation'],
  spanish: ['es', 'translation'],
  turkish: ['tr', 'translation'],
};
for (const [code, [lang, field]] of Object.entries(sources)) {
  fs.mkdirSync(path.join(out, code), { recursive: true });
  for (let n = 1; n <= 114; n++) {
    const chapter = JSON.parse(fs.readFileSync(path.join(chapters, lang, n + '.json'), 'utf8'));
    const lines = chapter.verses.map((verse) => verse[field].replace(/\s*\n\s*/g, ' '));
    fs.writeFileSync(path.join(out, code, n + '.txt'), lines.join('\n') + '\n');
  }
}
