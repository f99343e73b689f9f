-- A few rows for the start command (README): one or two per table of the app.
INSERT INTO And_Header VALUES ('Image', 'header.png');
INSERT INTO MST_ACTIVITY VALUES ('grid.png', 'Utsav', '1'), ('grid.png', 'Satsang Sabha', '2');
INSERT INTO AActivity VALUES ('1', 'grid.png', 'Janmashtami', '12/08/2015', '11'), ('2', 'grid.png', 'Ravi Sabha', '16/08/2015', '21');
INSERT INTO Photodata VALUES ('1', 'grid.png', 'Mandir', '31');
INSERT INTO SubPhoto VALUES ('11', 'grid.png'), ('31', 'grid.png');
INSERT INTO TNS_DARSHAN VALUES ('Jalnelix', CURRENT_TIMESTAMP, 'a.png', 'b.png', 'c.png');
INSERT INTO TNS_DTITLE VALUES ('2', 'grid.png', 'Katha Parayan', '41'), ('1', 'grid.png', 'Kirtan Bhakti', '42');
INSERT INTO TNS_DOWN VALUES ('2', '41', 'katha.wav', 'Katha 1'), ('1', '42', 'katha.wav', 'Kirtan 1'), ('5', '0', 'grid.png', 'Wallpaper 1');
INSERT INTO AVideokatha VALUES ('grid.png', 'Vachanamrut', '51');
INSERT INTO AVideokathaDetail VALUES ('51', 'http://media.example/Upload/Video/katha1.mp4', 'Vachanamrut 1');
INSERT INTO MST_OVIDEO VALUES ('grid.png', 'Utsav Video', '61');
INSERT INTO TNS_VIDEO VALUES ('61', 'grid.png', '62');
INSERT INTO TNS_VIDEOG VALUES ('62', 'grid.png', 'sampleVideo1');
INSERT INTO OPT_LIVE VALUES ('Live katha every day at <b>7:00 pm</b>');
