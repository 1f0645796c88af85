// Seed of the stand-in backend: drops and re-creates the app's classes and rows, sets their dates,
// and writes the placeholder watch-face files. Run by ./start after the server answers.
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');
const { Client } = require('pg');
const config = require('./config');

const DAY = 24 * 3600 * 1000;
// date_added is a fixed text: this date minus the row's age in whole days.
const DATE_ADDED_BASE = Date.UTC(2024, 5, 30);

const TAGS = ['Analog', 'Digital', 'Animation', 'Battery', 'Calories', 'Date', 'Distance', 'Pulse', 'Steps',
    'Weather', 'anime', 'sport', 'nature', 'music', 'detailed', 'movie', 'game', 'red', 'green', 'blue'];

// watch_face6: [name, author (null: field absent), language, downloads, age in days, tags, extra search words].
// No row has both Analog and Weather, so that filter pair gives an empty result.
const FACES = [
    ['neon_tiger', 'Mike Ross', 'English', 120, 0.5, 'Digital Animation Steps Pulse anime red', 'big numbers'],
    ['ocean_breeze', 'Lena Park', 'Multi', 45, 1.5, 'Analog Date nature blue'],
    ['pixel_runner', 'Kenji Sato', 'Chinese', 310, 2.5, 'Digital Steps Distance Calories sport game green'],
    ['golden_hour', null, 'French', 80, 3.5, 'Analog Digital Date Battery detailed'],
    ['night_sky', 'Ivan Petrov', 'Russian', 205, 4.5, 'Digital Weather Battery nature blue'],
    ['retro_cassette', 'Sofia Marquez', 'Spanish', 15, 5.5, 'Digital Animation music red', 'big numbers'],
    ['forest_trail', 'Anna Schmidt', 'German', 560, 8.5, 'Analog Steps nature green'],
    ['football_fan', 'Mike Ross', 'Portuguese', 1020, 9.5, 'Digital Pulse Steps sport green', 'big numbers'],
    ['sakura_bloom', 'Kenji Sato', 'Multi', 740, 10.5, 'Analog Date anime red'],
    ['metro_line', null, 'Polish', 33, 11.5, 'Digital Battery Date detailed'],
    ['space_cadet', 'Lena Park', 'English', 1500, 12.5, 'Analog Digital Animation movie blue'],
    ['volcano', 'Ivan Petrov', 'Italian', 95, 15.5, 'Digital Weather Calories red'],
    ['mountain_peak', 'Anna Schmidt', 'Turkish', 410, 18.5, 'nature green'],
    ['jazz_club', 'Sofia Marquez', 'English', 260, 21.5, 'Analog Digital music detailed'],
    ['arcade_hero', 'Mike Ross', 'Chinese', 880, 24.5, 'Digital Animation Steps game', 'big numbers'],
    ['desert_sun', 'Lena Park', 'Spanish', 1320, 33.5, 'Digital Battery Date Weather red'],
    ['minimal_white', null, 'Multi', 2250, 37.5, 'Analog'],
    ['cyber_grid', 'Kenji Sato', 'Russian', 640, 41.5, 'Digital Pulse Steps detailed blue', 'big numbers'],
    ['autumn_leaves', 'Anna Schmidt', 'German', 175, 45.5, 'Analog Digital Date nature red'],
    ['racing_stripes', 'Ivan Petrov', 'French', 930, 49.5, 'Digital Calories Distance sport'],
    ['movie_night', 'Sofia Marquez', 'Italian', 58, 53.5, 'Animation movie'],
    ['classic_chrono', 'Mike Ross', 'English', 3400, 65, 'Analog Date detailed'],
    ['rainbow_drops', 'Lena Park', 'Multi', 1870, 80, 'Digital Animation Weather red green blue'],
    ['dragon_scroll', 'Kenji Sato', 'Chinese', 2900, 95, 'Analog anime detailed'],
    ['heartbeat', null, 'English', 1210, 110, 'Digital Calories Pulse sport'],
    ['snowfall', 'Ivan Petrov', 'Russian', 760, 125, 'Digital Date Weather nature blue'],
    ['guitar_hero', 'Sofia Marquez', 'Spanish', 4100, 140, 'Digital Steps music game'],
    ['chess_master', 'Anna Schmidt', 'Polish', 520, 160, 'Analog game'],
    ['big_bold', 'Mike Ross', 'English', 2680, 180, 'Digital Battery Date Steps', 'big numbers'],
    ['lotus_pond', 'Lena Park', 'Turkish', 330, 200, 'Analog Digital nature green'],
    ['samurai_moon', 'Kenji Sato', 'Multi', 5200, 230, 'Digital Animation anime red'],
    ['weather_station', 'Ivan Petrov', 'German', 1640, 260, 'Digital Battery Date Distance Weather detailed'],
    ['vinyl_spin', null, 'Portuguese', 870, 290, 'Analog Animation music'],
    ['trail_runner', 'Anna Schmidt', 'English', 3010, 320, 'Digital Calories Distance Pulse Steps sport green'],
    ['film_reel', 'Sofia Marquez', 'French', 450, 350, 'Analog movie'],
    ['galaxy_swirl', 'Lena Park', 'Italian', 2330, 380, 'Animation blue'],
    ['kids_cartoon', 'Mike Ross', 'Spanish', 990, 410, 'Digital Animation anime game'],
    ['ruby_classic', 'Kenji Sato', 'Chinese', 1980, 450, 'Analog Date red'],
    ['tidal_wave', 'Ivan Petrov', 'Multi', 3700, 500, 'Digital Weather nature blue'],
    ['step_counter', null, 'English', 6100, 550, 'Digital Battery Calories Distance Steps', 'big numbers'],
    ['emerald_city', 'Anna Schmidt', 'Russian', 1420, 600, 'Analog Digital detailed green'],
    ['pulse_wave', 'Sofia Marquez', 'English', 2150, 650, 'Digital Pulse music'],
    ['old_cinema', 'Lena Park', 'Polish', 610, 700, 'Analog Digital Date movie'],
    ['sunset_drive', 'Ivan Petrov', 'Turkish', 1760, 800, 'Digital Battery game movie red'],
    ['basic_black', null, 'German', 7300, 900, 'Analog Digital Date'],
];
// Rows updated long after they were created: name -> age of updatedAt in days (others: 2 hours after createdAt).
const FACE_UPDATES = { galaxy_swirl: 0.2, classic_chrono: 3, basic_black: 6 };

// The free custom templates keep these objectIds (LoadWatchFacesCallback2 unlocks them).
const FREE_IDS = { photo_frame: 'HPpHTp4EYd', split_digits: 'QDPAK6bFBb', full_photo: 'FhVawnOTkX', pet_portrait: 'uFTeaDyeY9' };

// watch_face6_custom: [name, position, language, downloads, age in days, tags]; listed by position, then createdAt, descending.
const CUSTOM = [
    ['photo_frame', 100, 'Multi', 5400, 300, 'Analog Date'],
    ['split_digits', 96, 'Multi', 4800, 290, 'Digital Steps'],
    ['round_lens', 92, 'English', 900, 40, 'Analog Battery'],
    ['family_album', 88, 'English', 1300, 120, 'Digital Date'],
    ['travel_memories', 84, 'Spanish', 700, 20, 'Digital Steps Distance'],
    ['full_photo', 80, 'Multi', 6100, 280, 'Digital'],
    ['polaroid', 76, 'English', 850, 60, 'Analog Date'],
    ['heart_frame', 72, 'French', 430, 75, 'Digital Pulse'],
    ['film_strip', 68, 'German', 390, 90, 'Digital movie'],
    ['postcard', 64, 'Italian', 310, 100, 'Analog Date'],
    ['magazine_cover', 60, 'Russian', 520, 110, 'Digital Battery'],
    ['sport_card', 56, 'Portuguese', 260, 130, 'Digital Steps sport'],
    ['night_portrait', 52, 'Chinese', 610, 140, 'Digital Weather'],
    ['window_view', 50, 'Polish', 150, 10, 'Analog'],
    ['mirror_glass', 50, 'Turkish', 180, 150, 'Digital Date'],
    ['comic_panel', 46, 'English', 720, 160, 'Digital anime'],
    ['stamp', 44, 'Spanish', 95, 170, 'Analog'],
    ['ticket', 40, 'Multi', 880, 180, 'Digital Date Battery'],
    ['neon_sign', 38, 'English', 640, 190, 'Digital red'],
    ['bubble', 36, 'German', 120, 200, 'Digital blue'],
    ['hexagon', 34, 'French', 210, 210, 'Digital Steps'],
    ['diamond', 30, 'Russian', 330, 220, 'Analog detailed'],
    ['ribbon', 28, 'Italian', 75, 230, 'Digital'],
    ['leaf_frame', 26, 'Chinese', 440, 240, 'Analog nature green'],
    ['ocean_frame', 24, 'Multi', 560, 250, 'Digital Weather blue'],
    ['star_frame', 22, 'English', 390, 260, 'Digital'],
    ['gold_frame', 20, 'Turkish', 260, 270, 'Analog Date'],
    ['pixel_frame', 18, 'Polish', 140, 275, 'Digital game'],
    ['music_cover', 16, 'Portuguese', 205, 285, 'Digital music'],
    ['cinema_frame', 14, 'English', 330, 295, 'Digital movie'],
    ['garden_frame', 12, 'Spanish', 110, 305, 'Analog nature'],
    ['team_badge', 10, 'German', 480, 315, 'Digital sport'],
    ['pet_portrait', 8, 'English', 2900, 320, 'Digital Battery'],
    ['anime_frame', 6, 'Chinese', 770, 330, 'Digital anime'],
    ['plain_frame', 4, 'Multi', 1600, 340, 'Digital'],
];

// Custom template .bin layout (DownloadWatchFaceClickListener): header, marker, zone of 221616
// bytes in 3-byte groups, trailer.
const MARKER = Buffer.from('9800e601c801180000000000', 'hex');
const ZONE_BYTES = 221616;
const CUSTOM_BIN_BYTES = 40 + MARKER.length + ZONE_BYTES + 64;

const pad = (n, w) => String(n).padStart(w, '0');

function dateAdded(age) {
    const d = new Date(DATE_ADDED_BASE - Math.ceil(age) * DAY);
    return `${pad(d.getUTCDate(), 2)}-${pad(d.getUTCMonth() + 1, 2)}-${d.getUTCFullYear()}`;
}

function forSearch(name, author, tags, extra) {
    const words = [name.replace(/_/g, ' '), name.replace(/_/g, '')];
    if (author) words.push(author.toLowerCase(), author.toLowerCase().replace(/ /g, ''));
    words.push(...tags.map((t) => t.toLowerCase()));
    if (extra) words.push(extra, extra.replace(/ /g, ''));
    return words.join(' ');
}

// One row's fields, its files, and its dates.
function buildRow(objectId, prefix, i, name, author, language, downloads, age, tagText, extra, updAge) {
    const tags = tagText.split(' ');
    for (const t of tags) if (!TAGS.includes(t)) throw new Error(`unknown tag ${t} on ${name}`);
    const fields = {
        objectId,
        date_added: dateAdded(age),
        animated_file_name: `${prefix}${name}.gif`,
        // Every third row has a JPEG preview, the others a PNG.
        preview_file_name: `${prefix}${name}.${i % 3 === 2 ? 'jpg' : 'png'}`,
        file_name: `${prefix}${name}.bin`,
        downloads,
        language,
        tags_list: tags,
        for_search: forSearch(name, author, tags, extra),
    };
    if (author) fields.author_name = author;
    for (const t of tags) fields['tags_' + t] = true;
    return { fields, age, updAge };
}

function faceRows() {
    return FACES.map(([name, author, language, downloads, age, tags, extra], i) => {
        const row = buildRow(`wf6f${pad(i + 1, 6)}`, 'wf6_', i, name, author, language, downloads, age, tags, extra,
            FACE_UPDATES[name]);
        row.fields.file_size = 90 + ((i * 37) % 260);
        return row;
    });
}

function customRows() {
    return CUSTOM.map(([name, position, language, downloads, age, tags], i) => {
        const row = buildRow(FREE_IDS[name] || `wf6c${pad(i + 1, 6)}`, 'custom_', i, name, 'Template', language,
            downloads, age, tags);
        row.fields.position = position;
        row.fields.file_size = Math.round(CUSTOM_BIN_BYTES / 1024);
        return row;
    });
}

// ---------- placeholder files (deterministic) ----------

// Colour of a row's images, from its name.
function colourOf(name) {
    let h = 0;
    for (const c of name) h = (h * 31 + c.charCodeAt(0)) >>> 0;
    return [h & 0xff, (h >>> 8) & 0xff, (h >>> 16) & 0xff];
}

const CRC_TABLE = Array.from({ length: 256 }, (_, n) => {
    let c = n;
    for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
    return c >>> 0;
});
function crc32(buf) {
    let c = 0xffffffff;
    for (const b of buf) c = CRC_TABLE[(c ^ b) & 0xff] ^ (c >>> 8);
    return (c ^ 0xffffffff) >>> 0;
}

// 16x16 RGB PNG: the row colour with a white diagonal.
function png([r, g, b]) {
    const size = 16;
    const raw = Buffer.alloc(size * (1 + size * 3));
    for (let y = 0; y < size; y++) {
        for (let x = 0; x < size; x++) {
            const o = y * (1 + size * 3) + 1 + x * 3;
            const px = x === y ? [255, 255, 255] : [r, g, b];
            raw[o] = px[0]; raw[o + 1] = px[1]; raw[o + 2] = px[2];
        }
    }
    const chunk = (type, data) => {
        const len = Buffer.alloc(4);
        len.writeUInt32BE(data.length);
        const body = Buffer.concat([Buffer.from(type, 'latin1'), data]);
        const crc = Buffer.alloc(4);
        crc.writeUInt32BE(crc32(body));
        return Buffer.concat([len, body, crc]);
    };
    const ihdr = Buffer.alloc(13);
    ihdr.writeUInt32BE(size, 0);
    ihdr.writeUInt32BE(size, 4);
    ihdr.set([8, 2, 0, 0, 0], 8);
    return Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', ihdr),
        chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}

// 8x8 grey baseline JPEG: one block whose only coefficient is DC, Huffman tables of one code each.
function jpeg([r, g, b]) {
    const grey = 40 + Math.round((r + g + b) / 3) % 176;
    const dc = 8 * (grey - 128);
    const cat = dc === 0 ? 0 : Math.floor(Math.log2(Math.abs(dc))) + 1;
    const value = dc >= 0 ? dc : dc + (1 << cat) - 1;
    let bits = '0' + (cat ? value.toString(2).padStart(cat, '0') : '') + '0';
    bits = bits.padEnd(Math.ceil(bits.length / 8) * 8, '1');
    const scan = [];
    for (let k = 0; k < bits.length; k += 8) {
        const byte = parseInt(bits.slice(k, k + 8), 2);
        scan.push(byte);
        if (byte === 0xff) scan.push(0);
    }
    const seg = (marker, data) => Buffer.concat([Buffer.from([0xff, marker, (data.length + 2) >> 8, (data.length + 2) & 0xff]), Buffer.from(data)]);
    const oneCode = (tableClass, symbol) => [tableClass, 1, ...new Array(15).fill(0), symbol];
    return Buffer.concat([
        Buffer.from([0xff, 0xd8]),
        seg(0xe0, [...Buffer.from('JFIF\0', 'latin1'), 1, 1, 0, 0, 1, 0, 1, 0, 0]),
        seg(0xdb, [0, ...new Array(64).fill(1)]),
        seg(0xc0, [8, 0, 8, 0, 8, 1, 1, 0x11, 0]),
        seg(0xc4, oneCode(0x00, cat)),
        seg(0xc4, oneCode(0x10, 0x00)),
        seg(0xda, [1, 1, 0x00, 0, 63, 0]),
        Buffer.from(scan),
        Buffer.from([0xff, 0xd9]),
    ]);
}

// 8x8 two-frame animated GIF: a checker of the row colour and white, inverted in the second frame.
// LZW with a clear code before every pixel, so codes stay 3 bits wide.
function gif([r, g, b]) {
    const size = 8;
    const frame = (invert) => {
        const codes = [];
        for (let y = 0; y < size; y++) {
            for (let x = 0; x < size; x++) codes.push(4, ((x + y) % 2) ^ invert);
        }
        codes.push(5);
        const bytes = [];
        let acc = 0, n = 0;
        for (const c of codes) {
            acc |= c << n;
            n += 3;
            while (n >= 8) { bytes.push(acc & 0xff); acc >>= 8; n -= 8; }
        }
        if (n > 0) bytes.push(acc & 0xff);
        const blocks = [];
        for (let k = 0; k < bytes.length; k += 255) {
            const part = bytes.slice(k, k + 255);
            blocks.push(part.length, ...part);
        }
        return [0x21, 0xf9, 4, 0, 50, 0, 0, 0, // graphic control: 0.5 s
            0x2c, 0, 0, 0, 0, size, 0, size, 0, 0, 2, ...blocks, 0];
    };
    return Buffer.from([...Buffer.from('GIF89a', 'latin1'), size, 0, size, 0, 0x80, 0, 0,
        r, g, b, 255, 255, 255,
        0x21, 0xff, 11, ...Buffer.from('NETSCAPE2.0', 'latin1'), 3, 1, 0, 0, 0,
        ...frame(0), ...frame(1), 0x3b]);
}

// A watch_face6 .bin: a text header naming the face, then 256 counting bytes.
function faceBin(name) {
    return Buffer.concat([Buffer.from(`MB6WF:${name}\n`, 'latin1'), Buffer.from(Array.from({ length: 256 }, (_, k) => k))]);
}

// A custom template .bin: 40-byte header, marker, zone, 64-byte trailer. In the zone, 3-byte group
// g is [0x00, g >> 8, g & 0xff] when g % 4 == 0 (left alone by the app), else [0x40 * (g % 4), g >> 8, g & 0xff].
function customBin(name) {
    const header = Buffer.from(`MB6CUSTOM:${name}`.padEnd(40, '.'), 'latin1');
    const zone = Buffer.alloc(ZONE_BYTES);
    for (let g = 0; g < ZONE_BYTES / 3; g++) {
        zone[3 * g] = 0x40 * (g % 4);
        zone[3 * g + 1] = (g >> 8) & 0xff;
        zone[3 * g + 2] = g & 0xff;
    }
    const trailer = Buffer.from(`END:${name}`.padEnd(64, '.'), 'latin1');
    return Buffer.concat([header, MARKER, zone, trailer]);
}

const INFOS_XML = `<?xml version="1.0" encoding="utf-8"?>
<infos>
    <device name="Mi Band 6" width="152" height="486"/>
    <watchface preview="preview.jpg" firmware="watchface.bin"/>
</infos>
`;

function writeFiles(faces, customs) {
    const dir = config.filesDir;
    fs.rmSync(dir, { recursive: true, force: true });
    for (const sub of ['animated', 'preview', 'watch-face-file', 'xml']) fs.mkdirSync(path.join(dir, sub), { recursive: true });
    for (const { fields } of [...faces, ...customs]) {
        const name = fields.file_name.replace(/\.bin$/, '');
        const colour = colourOf(name);
        fs.writeFileSync(path.join(dir, 'animated', fields.animated_file_name), gif(colour));
        const preview = fields.preview_file_name.endsWith('.jpg') ? jpeg(colour) : png(colour);
        fs.writeFileSync(path.join(dir, 'preview', fields.preview_file_name), preview);
        const bin = fields.position === undefined ? faceBin(name) : customBin(name);
        fs.writeFileSync(path.join(dir, 'watch-face-file', fields.file_name), bin);
    }
    fs.writeFileSync(path.join(dir, 'xml', 'infos.xml'), INFOS_XML);
}

// ---------- REST ----------

async function rest(method, route, body) {
    const res = await fetch(`${config.serverURL}${route}`, {
        method,
        headers: {
            'X-Parse-Application-Id': config.appId,
            'X-Parse-Master-Key': config.masterKey,
            'Content-Type': 'application/json',
        },
        body: body === undefined ? undefined : JSON.stringify(body),
    });
    const json = await res.json();
    return { ok: res.ok, json };
}

const PUBLIC_RW = {
    find: { '*': true }, get: { '*': true }, count: { '*': true },
    create: { '*': true }, update: { '*': true }, delete: { '*': true },
    addField: {}, protectedFields: { '*': [] },
};

const FACE_FIELDS = {
    date_added: { type: 'String' }, animated_file_name: { type: 'String' }, preview_file_name: { type: 'String' },
    file_name: { type: 'String' }, downloads: { type: 'Number' }, file_size: { type: 'Number' },
    language: { type: 'String' }, author_name: { type: 'String' }, tags_list: { type: 'Array' },
    for_search: { type: 'String' },
    ...Object.fromEntries(TAGS.map((t) => ['tags_' + t, { type: 'Boolean' }])),
};

const CLASSES = {
    watch_face6: FACE_FIELDS,
    watch_face6_custom: { ...FACE_FIELDS, position: { type: 'Number' } },
    ProbabilityAds: {
        probability: { type: 'Number' }, total: { type: 'Number' }, link: { type: 'String' },
        message: { type: 'String' }, version_to_message: { type: 'String' }, working: { type: 'Number' },
        channel: { type: 'Number' }, nativeAd: { type: 'Boolean' }, interstitial: { type: 'Boolean' },
    },
    messages: { message: { type: 'String' }, version: { type: 'String' }, channel: { type: 'Number' } },
};

async function recreateClass(className, fields) {
    const existing = await rest('GET', `/schemas/${className}`);
    if (existing.ok) {
        const purge = await rest('DELETE', `/purge/${className}`);
        if (!purge.ok) throw new Error(`purge ${className}: ${JSON.stringify(purge.json)}`);
        const drop = await rest('DELETE', `/schemas/${className}`);
        if (!drop.ok) throw new Error(`drop ${className}: ${JSON.stringify(drop.json)}`);
    }
    const made = await rest('POST', `/schemas/${className}`, { className, fields, classLevelPermissions: PUBLIC_RW });
    if (!made.ok) throw new Error(`create ${className}: ${JSON.stringify(made.json)}`);
}

// One POST per row: parse-server 9.10.0's /batch fails on router 2.3.0 (Layer.match changed).
async function createRows(className, rows) {
    for (const body of rows) {
        const res = await rest('POST', `/classes/${className}`, body);
        if (!res.ok) throw new Error(`create ${body.objectId || 'row'} in ${className}: ${JSON.stringify(res.json)}`);
    }
}

// createdAt/updatedAt cannot be set through the API, so they are set in the table directly.
async function setDates(db, className, rows, now) {
    for (const { fields, age, updAge } of rows) {
        const created = new Date(now - age * DAY);
        const updated = updAge === undefined ? new Date(created.getTime() + 2 * 3600 * 1000) : new Date(now - updAge * DAY);
        const res = await db.query(`UPDATE "${className}" SET "createdAt" = $1, "updatedAt" = $2 WHERE "objectId" = $3`,
            [created, updated, fields.objectId]);
        if (res.rowCount !== 1) throw new Error(`no row ${fields.objectId} in ${className}`);
    }
}

async function main() {
    const faces = faceRows();
    const customs = customRows();
    writeFiles(faces, customs);

    for (const [className, fields] of Object.entries(CLASSES)) await recreateClass(className, fields);
    await createRows('watch_face6', faces.map((r) => r.fields));
    await createRows('watch_face6_custom', customs.map((r) => r.fields));
    await createRows('ProbabilityAds', [{
        objectId: 'probAds001', probability: 50, total: faces.length, link: config.filesURL,
        message: 'A new version is available.', version_to_message: '1.2.8',
        working: 3, channel: 1, nativeAd: false, interstitial: true,
    }]);
    await createRows('messages', [{
        objectId: 'message001', message: 'You can make custom watches from provided templates now. Do check it out in the menu.',
        version: '1.2.8', channel: 1,
    }]);

    const db = new Client({ connectionString: config.databaseURI });
    await db.connect();
    try {
        const now = Date.now();
        await db.query('BEGIN');
        await setDates(db, 'watch_face6', faces, now);
        await setDates(db, 'watch_face6_custom', customs, now);
        await db.query('COMMIT');
    } finally {
        await db.end();
    }
    console.log(`seed: ${faces.length} watch_face6, ${customs.length} watch_face6_custom, 1 ProbabilityAds, 1 messages; files in ${config.filesDir}`);
}

main().catch((e) => {
    console.error('seed:', e.message || e);
    process.exit(1);
});
