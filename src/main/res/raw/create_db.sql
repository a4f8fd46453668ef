-- Schema of data.sqlite at DATABASE_VERSION 39 for a fresh install (Database.onCreate).
-- Database.onUpgrade reaches the same schema from older versions: the columns, tables, views and
-- indexes that its steps add stand here in their final form. Columns follow DataContract, the
-- SOAP/REST mappings (ServiceDataMapper) and the editors and handlers that write them.
-- Statements end with ';' at the end of a line (Database.readSQL); lines starting with '--' are skipped.

CREATE TABLE jobs (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    jobId VARCHAR DEFAULT NULL,
    jobNumber VARCHAR DEFAULT ( '' ),
    externalNumber VARCHAR DEFAULT ( '' ),
    mareonNumber VARCHAR DEFAULT ( '' ),
    projectNumber VARCHAR DEFAULT NULL,
    title VARCHAR DEFAULT ( '' ),
    descp VARCHAR DEFAULT ( '' ),
    note VARCHAR DEFAULT ( '' ),
    remark VARCHAR DEFAULT ( '' ),
    serverNote VARCHAR DEFAULT ( '' ),
    rejectNote VARCHAR DEFAULT ( '' ),
    state INTEGER DEFAULT ( 0 ),
    uiState INTEGER DEFAULT NULL,
    origin INTEGER DEFAULT ( 0 ),
    isPartial INTEGER DEFAULT ( 0 ),
    wasActive INTEGER DEFAULT ( 0 ),
    contractService INTEGER DEFAULT ( 0 ),
    unitId INTEGER DEFAULT NULL,
    partnerId INTEGER DEFAULT NULL,
    contactId INTEGER DEFAULT NULL,
    issuerId INTEGER DEFAULT NULL,
    begin_ts INTEGER DEFAULT ( 0 ),
    finish_ts INTEGER DEFAULT ( 0 ),
    serviceDate INTEGER DEFAULT ( 0 ),
    latestCompletionDate INTEGER DEFAULT NULL,
    isDateModified INTEGER DEFAULT ( 0 ),
    isChangeOfDateForbidden BOOLEAN DEFAULT ( 0 ),
    nextSync INTEGER DEFAULT ( 0 ),
    syncErrorLog VARCHAR DEFAULT ( '' ),
    retryCount INTEGER DEFAULT ( 0 ),
    addrName VARCHAR DEFAULT ( '' ),
    addrAddon VARCHAR DEFAULT ( '' ),
    addrStreet VARCHAR DEFAULT ( '' ),
    addrCity VARCHAR DEFAULT ( '' ),
    addrPhone VARCHAR DEFAULT ( '' ),
    addrMobile VARCHAR DEFAULT ( '' ),
    addrMail VARCHAR DEFAULT ( '' ),
    addrLat REAL DEFAULT NULL,
    addrLng REAL DEFAULT NULL,
    hasAltRecipient INTEGER DEFAULT ( 0 ),
    altRecipientAddrName VARCHAR DEFAULT ( '' ),
    altRecipientAddrAddon VARCHAR DEFAULT ( '' ),
    altRecipientAddrStreet VARCHAR DEFAULT ( '' ),
    altRecipientAddrCity VARCHAR DEFAULT ( '' ),
    altRecipientAddrZip VARCHAR DEFAULT ( '' ),
    altRecipientAddrCountry VARCHAR DEFAULT ( '' ),
    customerName VARCHAR DEFAULT ( '' ),
    customerSignLocation VARCHAR DEFAULT ( '' ),
    technicanName VARCHAR DEFAULT ( '' ),
    technicanSignLocation VARCHAR DEFAULT ( '' ),
    sendMailAddr VARCHAR DEFAULT ( '' ),
    sendMobilbeleg BOOLEAN DEFAULT ( 1 ),
    sendAuftragsdokumente BOOLEAN DEFAULT ( 0 ),
    sendFotos BOOLEAN DEFAULT ( 0 ),
    sendChecklisten BOOLEAN DEFAULT ( 0 ),
    callerName VARCHAR DEFAULT ( '' ),
    callerPhone VARCHAR DEFAULT ( '' ),
    callerMobile VARCHAR DEFAULT ( '' ),
    callerLocation VARCHAR DEFAULT ( '' ),
    departmentServerId VARCHAR DEFAULT NULL,
    priorityServerId VARCHAR DEFAULT NULL,
    teamsWebLink VARCHAR DEFAULT NULL,
    objectPath VARCHAR DEFAULT NULL,
    levelNumber VARCHAR DEFAULT NULL,
    vorgangStatusID VARCHAR DEFAULT NULL,
    kalkZeit VARCHAR DEFAULT NULL
);

CREATE INDEX ui_state ON jobs ( uiState );
CREATE INDEX begin_ts ON jobs ( begin_ts );
CREATE INDEX jobNumber ON jobs ( jobNumber );
CREATE INDEX latestCompletionDate ON jobs ( latestCompletionDate );

CREATE TABLE positions (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    jobId INTEGER NOT NULL,
    positionId VARCHAR DEFAULT NULL,
    catalogId VARCHAR DEFAULT NULL,
    name VARCHAR DEFAULT ( '' ),
    descp VARCHAR DEFAULT ( '' ),
    amount REAL DEFAULT ( 0 ),
    targetAmount INTEGER DEFAULT ( 0 ),
    measureId VARCHAR DEFAULT NULL,
    price REAL DEFAULT ( 0 ),
    priceUnit REAL DEFAULT ( 1 ),
    sortindex INTEGER DEFAULT ( 0 ),
    fingerprint INTEGER DEFAULT ( 0 ),
    online BOOLEAN DEFAULT ( 0 ),
    lagerortId VARCHAR DEFAULT NULL,
    maintenanceType VARCHAR DEFAULT 'POSITION',
    testStepDone BOOLEAN DEFAULT ( 0 ),
    testStepNote VARCHAR DEFAULT NULL,
    syncState VARCHAR DEFAULT 'DONT_SYNC',
    tempUuid TEXT DEFAULT NULL,
    requirement BOOLEAN DEFAULT ( 0 ),
    buchungUuid VARCHAR DEFAULT NULL,
    mitarbeiterUuid VARCHAR DEFAULT NULL
);

CREATE TABLE measures (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    measureId VARCHAR NOT NULL,
    shortTitle VARCHAR DEFAULT ( '' ),
    longTitle VARCHAR DEFAULT ( '' )
);

CREATE TABLE texts (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    textId VARCHAR DEFAULT NULL,
    text VARCHAR DEFAULT ( '' ),
    type INTEGER DEFAULT ( 0 )
);

CREATE TABLE reports (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    jobId INTEGER DEFAULT NULL,
    type INTEGER DEFAULT ( 0 ),
    text VARCHAR DEFAULT ( '' ),
    textId VARCHAR DEFAULT NULL,
    timestamp INTEGER DEFAULT ( 0 ),
    latitude REAL DEFAULT NULL,
    longitude REAL DEFAULT NULL,
    accuracy INTEGER DEFAULT NULL,
    technicianId INTEGER NOT NULL DEFAULT ( 1 ),
    groupUUID STRING NOT NULL DEFAULT ( '' ),
    isObsolete BOOLEAN DEFAULT ( 0 ),
    driverId INTEGER DEFAULT ( 0 ),
    state INTEGER DEFAULT ( 0 )
);

CREATE TABLE documents (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    jobId INTEGER NOT NULL,
    type INTEGER DEFAULT ( 0 ),
    name VARCHAR DEFAULT ( '' ),
    content VARCHAR DEFAULT NULL,
    contentType VARCHAR DEFAULT NULL,
    sender VARCHAR DEFAULT NULL,
    recipient VARCHAR DEFAULT NULL,
    note VARCHAR DEFAULT NULL,
    value VARCHAR DEFAULT NULL,
    location VARCHAR DEFAULT NULL,
    date INTEGER DEFAULT ( 0 )
);

CREATE TABLE dms (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    dmsId VARCHAR DEFAULT NULL,
    jobId INTEGER DEFAULT NULL,
    title VARCHAR DEFAULT ( '' ),
    descp VARCHAR DEFAULT ( '' ),
    type VARCHAR DEFAULT ( '' ),
    content_type VARCHAR DEFAULT ( '' ),
    downloadTimestamp INTEGER DEFAULT ( 0 ),
    historyEntryId INTEGER DEFAULT -1,
    positionId VARCHAR DEFAULT NULL,
    filetransferUuid TEXT DEFAULT NULL,
    registerDmsEntryFailed INTEGER DEFAULT ( 0 ),
    dimexSyncState INTEGER DEFAULT ( 0 ),
    dimexRetryCount INTEGER DEFAULT ( 0 ),
    dimexHistory TEXT DEFAULT NULL,
    isNew INTEGER DEFAULT ( 0 ),
    tempPositionUuid TEXT DEFAULT NULL
);

CREATE TABLE projects (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    jobId INTEGER NOT NULL,
    number VARCHAR DEFAULT ( '' ),
    title VARCHAR DEFAULT ( '' )
);

CREATE INDEX projectsByJobId ON projects ( jobId );

CREATE TABLE partners (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    partnerId VARCHAR DEFAULT NULL,
    origin INTEGER DEFAULT ( 0 ),
    name VARCHAR DEFAULT ( '' ),
    structId INTEGER DEFAULT NULL,
    lastStructUpdate INTEGER DEFAULT ( 0 ),
    isBanned INTEGER DEFAULT ( 0 ),
    banDate VARCHAR DEFAULT NULL,
    banNote VARCHAR DEFAULT NULL,
    addrAddon VARCHAR DEFAULT ( '' ),
    addrStreet VARCHAR DEFAULT ( '' ),
    addrZip VARCHAR DEFAULT ( '' ),
    addrCity VARCHAR DEFAULT ( '' ),
    addrCountry VARCHAR DEFAULT ( '' ),
    inSyncWithContacts BOOLEAN DEFAULT ( 0 )
);

CREATE TABLE persons (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    name VARCHAR DEFAULT ( '' ),
    title VARCHAR DEFAULT ( '' ),
    unitId INTEGER DEFAULT NULL,
    role TEXT DEFAULT ( '' ),
    note TEXT DEFAULT ( '' ),
    serverId VARCHAR DEFAULT ( '' ),
    inSyncWithContacts BOOLEAN DEFAULT ( 0 )
);

CREATE TABLE comchannels (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    type INTEGER DEFAULT ( 0 ),
    category INTEGER DEFAULT ( 0 ),
    data VARCHAR DEFAULT ( '' ),
    note VARCHAR DEFAULT ( '' ),
    serverId VARCHAR DEFAULT ( '' )
);

CREATE TABLE person_comchannel (
    personId INTEGER NOT NULL,
    comchannelid INTEGER NOT NULL
);

CREATE TABLE partner_comchannel (
    partnerId INTEGER NOT NULL,
    comchannelid INTEGER NOT NULL
);

CREATE TABLE units (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    unitId VARCHAR DEFAULT NULL,
    parentId INTEGER DEFAULT ( 0 ),
    title VARCHAR DEFAULT ( '' ),
    addrAddon VARCHAR DEFAULT ( '' ),
    addrStreet VARCHAR DEFAULT ( '' ),
    addrZip VARCHAR DEFAULT ( '' ),
    addrCity VARCHAR DEFAULT ( '' ),
    addrCountry VARCHAR DEFAULT ( '' ),
    type INTEGER DEFAULT ( 0 ),
    contactId INTEGER DEFAULT NULL,
    tenantId INTEGER DEFAULT NULL,
    owningPartnerId INTEGER DEFAULT NULL,
    contractId INTEGER DEFAULT NULL,
    lastUpdate INTEGER NOT NULL DEFAULT ( 0 ),
    parentUuid VARCHAR DEFAULT NULL,
    sortIndex INTEGER NOT NULL DEFAULT ( 0 ),
    scancode VARCHAR DEFAULT NULL,
    scancodeToSync VARCHAR DEFAULT NULL
);

CREATE INDEX parent_id ON units ( parentId ASC );
CREATE INDEX parentUnitUuId ON units ( parentUuid ASC );

CREATE VIEW units_view AS SELECT *, ( SELECT COUNT( * ) FROM units AS subunits WHERE subunits.parentUuid = units.unitId ) AS subunitCount FROM units;

CREATE TABLE unit_contact_map (
    contactUnitId INTEGER NOT NULL,
    contactId INTEGER NOT NULL
);

CREATE VIEW contact_with_unit_view AS SELECT unit_contact_map.contactUnitId, persons.* FROM unit_contact_map JOIN persons ON unit_contact_map.contactId = persons._id;

CREATE TABLE contracts (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    contractId VARCHAR DEFAULT NULL,
    documentId VARCHAR DEFAULT NULL,
    title VARCHAR DEFAULT ( '' ),
    descp VARCHAR DEFAULT ( '' ),
    sign_ts INTEGER DEFAULT ( 0 ),
    begin_ts INTEGER DEFAULT ( 0 ),
    end_ts INTEGER DEFAULT ( 0 ),
    intervalId INTEGER DEFAULT NULL
);

CREATE TABLE intervals (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    intervalId VARCHAR DEFAULT NULL,
    contractId INTEGER DEFAULT NULL,
    title VARCHAR DEFAULT ( '' ),
    interval VARCHAR DEFAULT ( '' ),
    nextService INTEGER DEFAULT ( 0 )
);

CREATE TABLE history (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    unitId INTEGER DEFAULT NULL,
    timestamp INTEGER DEFAULT ( 0 ),
    state INTEGER DEFAULT ( 0 ),
    text VARCHAR DEFAULT ( '' ),
    note VARCHAR DEFAULT ( '' ),
    technican VARCHAR DEFAULT ( '' ),
    serverId VARCHAR DEFAULT NULL
);

CREATE TABLE infos (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    unitId INTEGER DEFAULT NULL,
    infoId VARCHAR DEFAULT NULL,
    title VARCHAR DEFAULT ( '' ),
    type INTEGER DEFAULT ( 0 ),
    content VARCHAR DEFAULT NULL,
    content_type VARCHAR DEFAULT NULL,
    typeServerId VARCHAR DEFAULT NULL,
    serverId VARCHAR DEFAULT NULL
);

CREATE TABLE infoTypes (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    serverId VARCHAR NOT NULL ON CONFLICT FAIL,
    title VARCHAR DEFAULT ( '' ),
    type INTEGER DEFAULT 0,
    comboValues VARCHAR DEFAULT ('')
);

CREATE TABLE departments (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    serverId VARCHAR NOT NULL ON CONFLICT FAIL,
    title VARCHAR DEFAULT ( '' )
);

CREATE INDEX departmentByServerId ON departments ( serverId );

CREATE TABLE priorities (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    serverId VARCHAR NOT NULL ON CONFLICT FAIL,
    title VARCHAR DEFAULT ( '' ),
    color VARCHAR DEFAULT ( '' ),
    sortIndex INTEGER DEFAULT 0
);

CREATE INDEX prioritiesByServerId ON priorities ( serverId );

CREATE TABLE technicians (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    serverId VARCHAR NOT NULL,
    firstname VARCHAR DEFAULT ( '' ),
    lastname VARCHAR DEFAULT ( '' ),
    isAllowedToAttend INTEGER DEFAULT ( 0 ),
    isAttendant INTEGER DEFAULT ( 0 ),
    beginDate INTEGER DEFAULT ( 0 )
);

CREATE UNIQUE INDEX technician_server_id ON technicians ( serverId ASC );

CREATE TABLE jobs_technicians_map (
    jobId INTEGER NOT NULL,
    technicianServerId VARCHAR NOT NULL
);

CREATE UNIQUE INDEX jobs_technicians_map_idx ON jobs_technicians_map ( jobId, technicianServerId );

CREATE VIEW technicians_per_job_view AS SELECT jobs_technicians_map.jobId, technicians.* FROM jobs_technicians_map JOIN technicians ON jobs_technicians_map.technicianServerId = technicians.serverId;

CREATE VIEW reports_with_extras AS SELECT reports.*, technicians.firstname, technicians.lastname, jobs.addrName, jobs.jobNumber FROM reports JOIN technicians ON technicians._id = reports.technicianId LEFT JOIN jobs ON jobs._id = reports.jobId;

CREATE TABLE checklists (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    jobId INTEGER NOT NULL,
    title VARCHAR DEFAULT ( '' ),
    currentQuestionPos INTEGER DEFAULT ( 0 ),
    vorlagenId VARCHAR DEFAULT NULL,
    monteurBezeichnung VARCHAR DEFAULT NULL
);

CREATE TABLE questions (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    checklistId INTEGER NOT NULL,
    text VARCHAR DEFAULT ( '' ),
    isAnswered INTEGER DEFAULT ( -1 )
);

CREATE INDEX checklistId ON questions ( checklistId ASC );
CREATE INDEX question_checklistId ON questions ( checklistId );

CREATE TABLE answers (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    questionId INTEGER NOT NULL,
    title VARCHAR DEFAULT ( '' ),
    type INTEGER DEFAULT ( 0 ),
    value VARCHAR DEFAULT NULL,
    answerDomainId INTEGER DEFAULT NULL
);

CREATE INDEX questionId ON answers ( questionId ASC );
CREATE INDEX answer_questionId ON answers ( questionId );

CREATE TABLE answer_dropdown_values (
    _id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE,
    answerDomainId INTEGER NOT NULL,
    text VARCHAR DEFAULT ( '' )
);
