// Stands in for the maker's JSON data loader library (japperlib): the status of a data response.
package com.elvalia.japperlib.data;

public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
