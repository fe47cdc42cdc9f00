// Stands in for the file box library's status (com.elvalia.filebox.core.Status).
package com.elvalia.filebox.core

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
