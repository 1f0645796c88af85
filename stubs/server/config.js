// Settings of the stand-in backend, in one place: server.js, seed.js and start read them here.
const path = require('path');

const host = '127.0.0.1';
const port = 1337;
const db = { host, port: 5432, user: 'miband6', password: 'miband6', name: 'miband6' };

module.exports = {
    host,
    port,
    appId: 'miband6',
    // Only the seed uses the master key; the app's client sends the application id alone.
    masterKey: process.env.MIBAND6_MASTER_KEY || 'miband6-local-master-key',
    db,
    databaseURI: `postgres://${db.user}:${db.password}@${db.host}:${db.port}/${db.name}`,
    serverURL: `http://${host}:${port}/parse`,
    // NetUtils.baseUrl: the app appends "animated/<name>", "preview/<name>", ... to it.
    filesURL: `http://${host}:${port}/files/`,
    filesDir: path.join(__dirname, 'files'),
};

// `node config.js shell` prints the database settings for the start script, one per line.
if (require.main === module && process.argv[2] === 'shell') {
    console.log([db.host, db.port, db.user, db.password, db.name, module.exports.serverURL].join('\n'));
}
