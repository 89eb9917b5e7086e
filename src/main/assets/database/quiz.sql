CREATE TABLE quiz (
    id INTEGER PRIMARY KEY,
    title TEXT,
    subject_id INTEGER,
    topic_id INTEGER,
    type INTEGER,
    count_question INTEGER,
    count_answered INTEGER,
    highest_score INTEGER
);
INSERT INTO quiz VALUES (1, 'Latihan Kata Nama', 1, 1, 1, 4, 0, 0);
INSERT INTO quiz VALUES (2, 'Latihan Kata Kerja', 1, 2, 1, 2, 0, 0);
INSERT INTO quiz VALUES (3, 'Nouns Exercise', 2, 3, 1, 2, 0, 0);
