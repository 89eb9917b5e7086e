CREATE TABLE optional_set (
    id INTEGER PRIMARY KEY,
    optional_set TEXT
);
INSERT INTO optional_set VALUES (1, '{"A":"I dan II","B":"I dan III","C":"II dan IV","D":"III dan IV"}');
