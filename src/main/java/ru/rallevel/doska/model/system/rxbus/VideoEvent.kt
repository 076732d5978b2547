package ru.rallevel.doska.model.system.rxbus

/**
 * A trimmed clip is ready at filePath.
 */
class VideoEvent(val filePath: String)
