/*
 * Builds one physics part from an image path. It picks body type, damping, box half-size and
 * fixture material for each known path, then passes them to BodyNode.createBodyInWorld, which also
 * attaches the sprite. The paths "man1" to "man7" and "sesasul" become dynamic bodies;
 * "Realunder", "stop" and "tim" keep the BodyDef default, a static body.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.GrabRope.G;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import org.cocos2d.types.CGPoint;

public class ContactObject extends BodyNode
{
	public static ContactObject bumper(World world, CGPoint pos, String name)
	{
		return new ContactObject(world, pos, name);
	}
	
	public ContactObject(World world, CGPoint pos, String spriteFrameName) 
	{
		BodyDef bodyDef = new BodyDef();
		
		//Shape
		PolygonShape dynamicBox = new PolygonShape();
		FixtureDef fixtureDef = new FixtureDef();
				
		//Set Physic
		bodyDef.position.set(G.toMetor(pos));
		if(spriteFrameName.equals(G._getImg("man1")))
 		{
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			bodyDef.linearDamping = 0.6f;
			
			// setAsBox takes half extents, so 0.30 by 0.20 gives a 0.6 m by 0.4 m box, 19.2 by
			// 12.8 pixels at scale 1.
			dynamicBox.setAsBox(0.30f, 0.20f);
			fixtureDef.density = 0.3f;
			fixtureDef.friction = 2.0f;
			fixtureDef.restitution = 0.0f;
 		}
		else if(spriteFrameName.equals(G._getImg("man2")))
 		{
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			// Damping of 3.0 slows this part far more than the 0.6 set for the head.
			bodyDef.linearDamping = 3.0f;
			
			dynamicBox.setAsBox(0.30f, 0.30f);
			fixtureDef.density = 0.4f;
			fixtureDef.friction = 2.0f;
			fixtureDef.restitution = 0.5f;
 		}
		else if(spriteFrameName.equals(G._getImg("man3")))
 		{
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			
			dynamicBox.setAsBox(0.30f, 0.20f);
			fixtureDef.density = 0.5f;
			fixtureDef.friction = 2.0f;
			// Restitution of 1.0 makes its bounces fully elastic.
			fixtureDef.restitution = 1.0f;
 		}
		else if(spriteFrameName.equals(G._getImg("man4")))
 		{
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			
			dynamicBox.setAsBox(0.30f, 0.20f);
			fixtureDef.density = 0.5f;
			fixtureDef.friction = 2.0f;
			fixtureDef.restitution = 1.0f;
 		}
		else if(spriteFrameName.equals(G._getImg("man5")))
 		{
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			
			dynamicBox.setAsBox(0.30f, 0.20f);
			fixtureDef.density = 0.3f;
			fixtureDef.friction = 2.0f;
			fixtureDef.restitution = 0.5f;
 		}
		else if(spriteFrameName.equals(G._getImg("man6")))
 		{
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			
			dynamicBox.setAsBox(0.30f, 0.20f);
			fixtureDef.density = 0.2f;
			fixtureDef.friction = 2.0f;
			fixtureDef.restitution = 0.5f;
 		}
		else if(spriteFrameName.equals(G._getImg("man7")))
 		{
 			bodyDef.type = BodyDef.BodyType.DynamicBody;
 			
			dynamicBox.setAsBox(0.30f, 0.20f);
			fixtureDef.density = 0.2f;
			fixtureDef.friction = 2.0f;
			fixtureDef.restitution = 0.5f;
 		}
		else if(spriteFrameName.equals(G._getImg("Realunder")))
 		{
 			// Half-width 400 gives a static strip 800 m wide and 0.2 m thick with no friction.
 			dynamicBox.setAsBox(400f, 0.10f);
			fixtureDef.density = 50f;
			fixtureDef.friction = 0.0f;
			fixtureDef.restitution = 0.0f; 
 		}
		else if(spriteFrameName.equals(G._getImg("sesasul")))
 		{
 			bodyDef.type = BodyDef.BodyType.DynamicBody;
 			
 			dynamicBox.setAsBox(0.10f, 0.60f);
			fixtureDef.density = 1f;
			fixtureDef.friction = 0.0f;
			fixtureDef.restitution = 1.0f; 
 		}
		else if(spriteFrameName.equals(G._getImg("stop")))
 		{
 			dynamicBox.setAsBox(0.10f, 0.10f);
			// A heavy static 0.2 m square.
			fixtureDef.density = 500f;
			fixtureDef.friction = 0.2f;
			fixtureDef.restitution = 0.0f; 
 		}
		else if(spriteFrameName.equals(G._getImg("tim")))
 		{
			// A static plank 3.2 m wide, about 102 pixels at scale 1.
			dynamicBox.setAsBox(1.6f, 0.10f);
			fixtureDef.density = 10f;
			fixtureDef.friction = 0.0f;
			fixtureDef.restitution = 0.0f; 
 		}

		
		// The shape is attached after the branches so that every case shares one fixture
		// definition.
		fixtureDef.shape=dynamicBox;
		
		//Set Main Node
		createBodyInWorld(world, bodyDef, fixtureDef, spriteFrameName);
		// cocos2d then calls update each frame; update itself does nothing.
		scheduleUpdate();
	}

	public void update(float delta)
	{
		
	}	
	
	public void delay_time(float dt)
	{
		// Unschedules the selector named delay_time, so when it is scheduled under that name it
		// runs once.
		unschedule("delay_time");
	}
}
