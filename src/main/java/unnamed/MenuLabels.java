/*
 * Holds fixed label arrays for the main menu and the sign-up prompts.
 */
package unnamed;

final class MenuLabels {
    /**
     * There are four main-menu variants: full, without sound credits, without free apps, and
     * without both. Dropping an entry shifts the entries after it, so a selection index maps to a
     * label only within the same array.
     */
    public static final String[] mainMenuFull= {
    	"About Company",
        "About Product",
        "Free Apps",
        "Upgrade App",
        "Update App",
        "Share",
        "Feedback",
        "Privacy Policy",
        "Sound Credits",
    };
    
    public static final String[] mainMenuNoSound= {
    	"About Company",
        "About Product",
        "Free Apps",
        "Upgrade App",
        "Update App",
        "Share",
        "Feedback",
        "Privacy Policy",
    };
    
    public static final String[] mainMenuNoFree= {
    	"About Company",
        "About Product",
        "Upgrade App",
        "Update App",
        "Share",
        "Feedback",
        "Privacy Policy",
        "Sound Credits",
    };
    
    public static final String[] mainMenuNoFreeNoSound= {
    	"About Company",
        "About Product",
        "Upgrade App",
        "Update App",
        "Share",
        "Feedback",
        "Privacy Policy",
    };
    
    public static final String[] signUpOptions= {
        "Create An Account for free",
        "Remind later"
    };
    
    public static final String[] signUpPrompts= {
    	"New to Nimbleware? Sign up!",
    	" "
    };
    
    /**
     * The social-login variant adds a middle option and a middle prompt line, giving three entries
     * each where the plain pair has two.
     */
    public static final String[] signUpOptionsFacebook= {
        "Create An Account for free",
        "Login with Facebook",
        "Remind later"
    };
    
    public static final String[] signUpPromptsFacebook= {
    	"New to Nimbleware? Sign up!",
    	"or Sign-in using Facebook account",
    	" "
    };
}
