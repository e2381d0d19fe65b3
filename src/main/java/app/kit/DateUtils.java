package app.kit;
