CREATE TABLE question (
    id INTEGER PRIMARY KEY,
    section_id INTEGER,
    sign TEXT,
    passage TEXT,
    image TEXT,
    question TEXT,
    real_answer TEXT,
    answers TEXT,
    type INTEGER
);
INSERT INTO question VALUES (1, 1, '', '', '', 'Antara perkataan berikut, yang manakah kata nama?', 'A', '{"A":"pasar","B":"pergi","C":"bersama","D":"membeli"}', 1);
INSERT INTO question VALUES (2, 1, 'Berdasarkan petikan', '', '', 'Ali pergi ke pasar bersama ayahnya.', '0', '{"1":"Betul","0":"Salah"}', 4);
INSERT INTO question VALUES (3, 2, '', '', '', 'Antara berikut, yang manakah kata nama?', 'B', '{"optional_set_id":1,"options":{"I":"meja","II":"berlari","III":"kerusi","IV":"cantik"}}', 2);
INSERT INTO question VALUES (4, 2, '', '', '', '', 'memasak', '{"head":"Ibu sedang","tail":"nasi di dapur."}', 5);
INSERT INTO question VALUES (5, 3, '', '', '', 'Pilih kata kerja.', 'A', '{"A":"makan","B":"meja","C":"merah","D":"pintu"}', 1);
INSERT INTO question VALUES (6, 3, '', 'Kucing itu sedang ____ di atas tikar.', '', 'Pilih perkataan yang sesuai untuk tempat kosong.', 'A', '{"A":"tidur","B":"biru","C":"bantal","D":"tinggi"}', 1);
INSERT INTO question VALUES (7, 4, '', '', '', 'Which word is a noun?', 'C', '{"A":"run","B":"happy","C":"table","D":"quickly"}', 1);
INSERT INTO question VALUES (8, 4, '', '', '', '"Cat" is a noun.', '1', '{"1":"True","0":"False"}', 4);
