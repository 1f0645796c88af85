// The app's backend: parse-server on PostgreSQL at /parse and the watch-face files at /files/.
const express = require('express');
const { ParseServer } = require('parse-server');
const config = require('./config');

async function main() {
    const parse = new ParseServer({
        appId: config.appId,
        masterKey: config.masterKey,
        databaseURI: config.databaseURI,
        serverURL: config.serverURL,
        // The seed gives rows fixed objectIds (the four free custom faces need theirs).
        allowCustomObjectId: true,
        logsFolder: null,
    });
    await parse.start();

    const app = express();
    app.use('/parse', parse.app);
    app.use('/files', express.static(config.filesDir, { fallthrough: false }));
    app.listen(config.port, config.host, (err) => {
        if (err) {
            console.error(err);
            process.exit(1);
        }
        console.log(`listening on http://${config.host}:${config.port} (parse at /parse, files at /files/)`);
    });
}

main().catch((e) => {
    console.error(e);
    process.exit(1);
});
