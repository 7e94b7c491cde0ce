/*
 * Stand-in for the billing SDK's native library libmegjb.so, which can't be had here.
 * CmgameApplication only loads it; nothing in it is called.
 */
int megjb_loaded = 1;
