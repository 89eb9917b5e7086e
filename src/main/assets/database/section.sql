CREATE TABLE section (
    id INTEGER PRIMARY KEY,
    quiz_id INTEGER,
    title TEXT,
    description TEXT,
    passage TEXT
);
INSERT INTO section VALUES (1, 1, 'Bahagian A', 'Baca petikan di bawah, kemudian jawab soalan.', '<p style="text-align:justify;">Pada hari Sabtu, Ali pergi ke pasar bersama ibunya.&nbsp;Mereka membeli ikan, sayur dan buah-buahan.</p>');
INSERT INTO section VALUES (2, 1, 'Bahagian B', 'Jawab semua soalan.', '');
INSERT INTO section VALUES (3, 2, '', 'Pilih jawapan yang betul.', '');
INSERT INTO section VALUES (4, 3, '', 'Choose the correct answer.', '');
