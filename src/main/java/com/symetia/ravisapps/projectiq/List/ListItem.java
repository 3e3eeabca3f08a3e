package com.symetia.ravisapps.projectiq.List;

/**
 * One saved result; ResultsActivity keeps a list of them.
 */
public class ListItem {
}
