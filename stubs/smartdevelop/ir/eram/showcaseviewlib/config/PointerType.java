// Stand-in for the showcase guide library (smartdevelop.ir.eram.showcaseviewlib): the pointer from the message box to the target.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum PointerType { arrow }
