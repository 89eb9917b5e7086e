CREATE TABLE level (
    id INTEGER PRIMARY KEY,
    level TEXT
);
INSERT INTO level VALUES (4, 'Tahun 4');
INSERT INTO level VALUES (5, 'Tahun 5');
INSERT INTO level VALUES (6, 'Tahun 6');
INSERT INTO level VALUES (7, 'Tingkatan 1');
INSERT INTO level VALUES (8, 'Tingkatan 2');
INSERT INTO level VALUES (9, 'Tingkatan 3');

CREATE TABLE subject (
    id INTEGER PRIMARY KEY,
    subject TEXT,
    level_id INTEGER
);
INSERT INTO subject VALUES (1, 'Bahasa Malaysia', 4);
INSERT INTO subject VALUES (2, 'Bahasa Inggeris', 4);
INSERT INTO subject VALUES (5, 'Bahasa Malaysia', 5);
INSERT INTO subject VALUES (6, 'Bahasa Inggeris', 5);
INSERT INTO subject VALUES (9, 'Bahasa Malaysia', 6);
INSERT INTO subject VALUES (10, 'Bahasa Inggeris', 6);
INSERT INTO subject VALUES (13, 'Bahasa Malaysia', 7);
INSERT INTO subject VALUES (14, 'Bahasa Inggeris', 7);
INSERT INTO subject VALUES (17, 'Sejarah', 7);
INSERT INTO subject VALUES (20, 'Bahasa Malaysia', 8);
INSERT INTO subject VALUES (21, 'Bahasa Inggeris', 8);
INSERT INTO subject VALUES (24, 'Sejarah', 8);
INSERT INTO subject VALUES (27, 'Bahasa Malaysia', 9);
INSERT INTO subject VALUES (28, 'Bahasa Inggeris', 9);
INSERT INTO subject VALUES (31, 'Sejarah', 9);

CREATE TABLE topic (
    id INTEGER PRIMARY KEY,
    subject_id INTEGER,
    title TEXT,
    topic TEXT
);
INSERT INTO topic VALUES (1, 1, 'Tatabahasa', 'Kata Nama');
INSERT INTO topic VALUES (2, 1, 'Tatabahasa', 'Kata Kerja');
INSERT INTO topic VALUES (3, 2, 'Grammar', 'Nouns');
